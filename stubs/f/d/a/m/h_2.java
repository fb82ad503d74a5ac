package f.d.a.m;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

/** Adapter: obfuscated name of Glide 4.11's MultiTransformation; is the real one. */
public class h_2<T> extends MultiTransformation<T> {
    @SafeVarargs
    public h_2(Transformation<T>... transformations) {
        super(transformations);
    }
}
