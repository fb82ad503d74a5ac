/*
 * Listener for the end of a smash animation that runs the superclass's end handling first and then
 * dismisses the dialog given to its constructor, so the dialog closes only after the animation
 * finishes.
 */
package app.call;

import com.norvitor.mujf.hsy.MainActivity;

import smash.anim.SmashAnimator;

import dialog.layer.DialogBuilder;

public class AutoDismissCallback extends SmashAnimator.SmashEndListener {

    public final MainActivity activity;

    public final DialogBuilder dialog;

    public AutoDismissCallback(
            MainActivity activity,
            DialogBuilder dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAnimatorEnd() {
        super.onAnimatorEnd();
        dialog.dismiss();
    }
}
