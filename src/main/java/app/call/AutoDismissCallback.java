package app.call;

import com.norvitor.mujf.hsy.MainActivity;

import f.g.a.a;

import dialog.layer.DialogBuilder;

/**
 * Closes the given dialog when the base callback fires, after running the base behaviour.
 */
public class AutoDismissCallback extends a.c_2 {

    public final MainActivity activity;

    public final DialogBuilder dialog;

    public AutoDismissCallback(
            MainActivity activity,
            DialogBuilder dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a() {
        super.a();
        dialog.dismiss();
    }
}
