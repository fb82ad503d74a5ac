// Stand-in (not served): the animators of an AnyLayer-style dialog-layer library: scale in/out, slide from the bottom in/out.
package dialog.layer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimatorFactory {
    public static Animator createScaleInAnimator(View v) {
        return zoom(v, 0.8f, 1f, 0f, 1f);
    }

    public static Animator createScaleOutAnimator(View v) {
        return zoom(v, 1f, 0.8f, 1f, 0f);
    }

    public static Animator createSlideInAnimator(View v) {
        return slide(v, 1f, 0f);
    }

    public static Animator createSlideOutAnimator(View v) {
        return slide(v, 0f, 1f);
    }

    private static Animator zoom(View v, float s0, float s1, float a0, float a1) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(v, View.SCALE_X, s0, s1), ObjectAnimator.ofFloat(v, View.SCALE_Y, s0, s1),
                ObjectAnimator.ofFloat(v, View.ALPHA, a0, a1));
        set.setDuration(250);
        return set;
    }

    // Reads the height on every frame, so it also works before the first layout.
    private static Animator slide(View v, float from, float to) {
        ValueAnimator anim = ValueAnimator.ofFloat(from, to);
        anim.addUpdateListener(x -> v.setTranslationY((float) x.getAnimatedValue() * v.getHeight()));
        anim.setDuration(250);
        return anim;
    }
}
