/*
 * Countdown shown inside a dialog: each tick writes the remaining whole seconds into the given
 * TextView, and when time runs out the dialog is dismissed before CreateCallActivity.openPreview
 * is called with the activity.
 */
package app.call;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.norvitor.mujf.hsy.CreateCallActivity;

import dialog.layer.DialogBuilder;

public class CallCountdownTimer extends CountDownTimer {

    public final CreateCallActivity activity;
    public final TextView timerText;
    public final DialogBuilder dialog;

    public CallCountdownTimer(
            CreateCallActivity activity,
            long millis,
            long interval,
            TextView text,
            DialogBuilder dialog) {

        super(millis, interval);
        this.activity = activity;
        timerText = text;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millis) {

        // Adding 1 rounds the display up, so 2500 ms left shows 3 and 999 ms shows 1.
        int seconds = (int) (millis / 1000) + 1;

        timerText.setText(String.valueOf(seconds));
    }

    @Override
    public void onFinish() {

        dialog.dismiss();

        CreateCallActivity.openPreview(activity);
    }
}
