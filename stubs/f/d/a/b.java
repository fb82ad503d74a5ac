package f.d.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

/** Adapter: obfuscated name of Glide 4.11's Glide (with), its RequestManager and RequestBuilder; hands on to them. */
public final class b {
    public static Manager t(Context context) {
        return new Manager(Glide.with(context));
    }

    public static Manager u(Activity activity) {
        return new Manager(Glide.with(activity));
    }

    /** RequestManager: load a resource id or a path/url. */
    public static final class Manager {
        private final RequestManager manager;

        Manager(RequestManager manager) {
            this.manager = manager;
        }

        public Builder p(Integer resId) {
            return new Builder(manager.load(resId));
        }

        public Builder q(String path) {
            return new Builder(manager.load(path));
        }
    }

    /** RequestBuilder: apply options, into a view. */
    public static final class Builder {
        private final RequestBuilder<Drawable> builder;

        Builder(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        public Builder a(BaseRequestOptions<?> options) {
            return new Builder(builder.apply(options));
        }

        public ViewTarget<ImageView, Drawable> q0(ImageView view) {
            return builder.into(view);
        }
    }
}
