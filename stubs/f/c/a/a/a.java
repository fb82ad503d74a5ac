package f.c.a.a;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/** Adapter: obfuscated name of utilcodex's ActivityUtils; hands on to it. */
public final class a {
    /** The activity on top of the stack (getTopActivity). */
    public static Activity a() {
        return ActivityUtils.getTopActivity();
    }
}
