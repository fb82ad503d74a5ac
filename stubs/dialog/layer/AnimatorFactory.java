// Adapter: readable name of the dialog-layer animators; hands on to n.a.a.f_2.
package dialog.layer;

import android.animation.Animator;
import android.view.View;

import n.a.a.f_2;

public class AnimatorFactory {
    public static Animator createScaleInAnimator(View v) {
        return f_2.a(v);
    }

    public static Animator createScaleOutAnimator(View v) {
        return f_2.b(v);
    }

    public static Animator createSlideInAnimator(View v) {
        return f_2.c(v);
    }

    public static Animator createSlideOutAnimator(View v) {
        return f_2.d(v);
    }
}
