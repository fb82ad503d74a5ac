// Stand-in (not served): SmashAnimator of the particle-smasher library. The one animator:
// it breaks the view away (fade plus burst or drift by style), then calls the end listener.
// com.fadai.particlesmasher.ParticleSmasher builds it.
package smash.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public class SmashAnimator {
    /** End listener; onAnimatorEnd() is called when the animation has finished. */
    public static class SmashEndListener {
        public void onAnimatorEnd() {
        }
    }

    // styles 1 explosion, 2 drop, 3 float left, 4 float right, 5 float top, 6 float bottom
    private static final int[] DX = {0, 0, 0, -1, 1, 0, 0}, DY = {0, 0, 1, 0, 0, -1, 1};
    protected final View view;
    private int style = 1;
    private SmashEndListener listener;

    public SmashAnimator(View view) {
        this.view = view;
    }

    public SmashAnimator setStyle(int style) {
        this.style = style >= 1 && style < DX.length ? style : 1;
        return this;
    }

    public SmashAnimator addAnimatorListener(SmashEndListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        anim.addUpdateListener(x -> {
            float f = x.getAnimatedFraction();
            float scale = style == 1 ? 1f + 0.5f * f : 1f - 0.3f * f;
            view.setAlpha(1f - f);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationX(DX[style] * f * view.getWidth());
            view.setTranslationY(DY[style] * f * view.getHeight());
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                if (listener != null) listener.onAnimatorEnd();
            }
        });
        anim.start();
    }
}
