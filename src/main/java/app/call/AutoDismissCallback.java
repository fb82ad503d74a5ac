package app.call;

import com.norvitor.mujf.hsy.MainActivity;

import smash.anim.SmashAnimator;

import n.a.a.g_2;

/**
 * Closes the given dialog when the base callback fires, after running the base behaviour.
 */
public class AutoDismissCallback extends SmashAnimator.SmashEndListener {

    public final MainActivity activity;

    public final g_2 dialog;

    public AutoDismissCallback(
            MainActivity activity,
            g_2 dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAnimatorEnd() {
        super.onAnimatorEnd();
        dialog.j();
    }
}
