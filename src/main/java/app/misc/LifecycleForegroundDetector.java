/*
 * Tells a listener when the app as a whole moves between foreground and background by counting
 * started activities through the application's lifecycle callbacks. register stores the listener
 * and hooks up the callbacks object, which holds the counter. onForeground fires when the count
 * rises from 0 to 1, and onBackground fires when it falls from 1 to 0.
 */
package app.misc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class LifecycleForegroundDetector {

    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

    public ForegroundListener listener;

    /**
     * The listener is stored before registering, so the very first start event can already reach
     * it.
     */
    public void register(Application app, ForegroundListener listener) {
        this.listener = listener;
        app.registerActivityLifecycleCallbacks(callbacks);
    }

    public Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        public int startedCount = 0;

        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            startedCount++;
            // Only the first started activity signals foreground. Moving between activities keeps
            // the count above zero, because the next activity starts before the previous one
            // stops.
            if (startedCount == 1) {
                // 从后台到前台
                if (listener != null) listener.onForeground();
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {}

        @Override
        public void onActivityPaused(@NonNull Activity activity) {}

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            startedCount--;
            if (startedCount == 0) {
                // 进入后台
                if (listener != null) listener.onBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {}
    };
}
