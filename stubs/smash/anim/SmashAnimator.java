// Adapter: readable name of the particle-smasher animator; a thin subclass of f.g.a.a, which does the work.
package smash.anim;

import android.view.View;

import f.g.a.a;

public class SmashAnimator extends a {
    public static class SmashEndListener extends a.c_2 {
        public void onAnimatorEnd() {
        }

        @Override
        public void a() {
            onAnimatorEnd();
        }
    }

    public SmashAnimator(View view) {
        super(view);
    }

    public SmashAnimator setStyle(int style) {
        j(style);
        return this;
    }

    public SmashAnimator addAnimatorListener(SmashEndListener listener) {
        c(listener);
        return this;
    }

    public void start() {
        l();
    }
}
