package f.d.a.q;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/** Adapter: obfuscated name of Glide 4.11's RequestOptions (bitmapTransform); hands on to it. */
public final class f_2 {
    public static RequestOptions f0(Transformation<Bitmap> transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }
}
