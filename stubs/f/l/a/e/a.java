package f.l.a.e;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Stand-in for an unknown UI helper's per-activity hook (not served): keeps the last activity given, weakly. */
public final class a {
    private static WeakReference<Activity> last = new WeakReference<>(null);

    public static void a(Activity activity) {
        last = new WeakReference<>(activity);
    }
}
