// Adapter: readable name of the dialog-layer bottom-sheet animators; hands on to n.a.a.f_2 (slide from the bottom).
package ui.dialog.layer;

import android.animation.Animator;
import android.view.View;

import n.a.a.f_2;

public class AnimatorFactory {
    public static Animator createInAnim(View v) {
        return f_2.c(v);
    }

    public static Animator createOutAnim(View v) {
        return f_2.d(v);
    }
}
