/*
 * A CountDownTimer that writes the remaining time into a TextView on every tick, shown as minutes
 * and seconds.
 */
package app.misc;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.call.picker.VirtualRecordDialog;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;

public class TextCountdownTimer extends CountDownTimer {

    public TextView countdownView;
    public TextCountdownTimer(long millisInFuture, long countDownInterval,TextView countdownView, VirtualRecordDialog.RecordState state) {
        super(millisInFuture, countDownInterval);
        this.countdownView = countdownView;
    }

    @Override
    public void onFinish() {
        VirtualRecordDialog.RecordState state = VirtualRecordDialog.RecordState.FINISH;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Formats the remaining milliseconds as mm:ss, so 65000 ms shows as 01:05. A new formatter
        // is built on every tick.
        SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
        countdownView.setText(TimeUtils.millis2String(millisUntilFinished,timeFormat));
    }
}
