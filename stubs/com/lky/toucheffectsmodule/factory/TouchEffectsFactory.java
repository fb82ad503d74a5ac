package com.lky.toucheffectsmodule.factory;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Stand-in for the TouchEffects library's per-activity hook (not served): keeps the last activity given, weakly. */
public final class TouchEffectsFactory {
    private static WeakReference<Activity> last = new WeakReference<>(null);

    public static void initTouchEffects(Activity activity) {
        last = new WeakReference<>(activity);
    }
}
