package com.norvitor.mujf.hsy;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvitor.mujf.hsy.bean.CallTask;
import com.norvitor.mujf.hsy.fragment.HuaWeiFragment;
import com.norvitor.mujf.hsy.fragment.OppoFragment;
import com.norvitor.mujf.hsy.fragment.SamsungFragment;

import app.misc.AudioPlayer;
import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Phone call screen for the "callTask" extra: the fragment of the task's phone model, ringing and
 * vibration, the virtual record once answered. "isPreview" (from the create screen) leaves the
 * store alone, "isBack" lets back close the screen, "isBackground" sends the app back when done.
 */
public class PhoneActivity extends BaseActivity {
    public CallTask callTask;
    public boolean isPreview;
    public boolean isBack;
    public boolean isBackground;
    public boolean answered;
    public MediaPlayer ringPlayer;
    public AudioPlayer audioPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run first. callTask is null when the extra is missing, and the next line would then
        // throw.
        readExtras();
        // The fragments read the task from this activity's intent themselves.
        Fragment fragment;
        // Exact string match. Any other model, including null, gets the HuaWei fragment.
        if ("OPPO".equals(callTask.getPhoneModel())) {
            fragment = new OppoFragment();
        } else if ("三星".equals(callTask.getPhoneModel())) {
            fragment = new SamsungFragment();
        } else {
            fragment = new HuaWeiFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.flPhoneContent, fragment).commit();
        // The fragment commit is asynchronous, so ringing may start before the fragment is shown.
        ringPlayer = startRinging(this, callTask);
    }

    public void readExtras() {
        callTask = getIntent().getParcelableExtra("callTask");
        isPreview = getIntent().getBooleanExtra("isPreview", false);
        isBack = getIntent().getBooleanExtra("isBack", false);
        isBackground = getIntent().getBooleanExtra("isBackground", false);
    }

    public void onCallAnswered() {
        answered = true;
        stopSound();
        // Stays null when the task has no record path.
        audioPlayer = playRecord(callTask);
    }

    public void onCallRejected() {
        stopSound();
        // A preview never writes to the store.
        if (!isPreview) updateStoredTask(this, callTask, answered);
        leave();
    }

    public void leave() {
        // Sends the app to the background before closing this screen.
        if (isBackground) moveTaskToBack(true);
        finish();
    }

    public void stopSound() {
        stopRinging(this, ringPlayer);
        // Cleared so a later stopSound does not release the ring player again.
        ringPlayer = null;
        if (audioPlayer != null) audioPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // Without isBack, back is ignored and the call can only be ended from the screen.
        if (isBack) super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        stopSound();
        super.onDestroy();
    }

    /**
     * Loops the task's ringtone (none without a callRingUri) and vibrates when callRing is set.
     */
    public static MediaPlayer startRinging(Context context, CallTask task) {
        // Pattern: no wait, 1000 ms on, 1000 ms off. Repeat index 0 loops it until stopRinging
        // cancels it.
        if (task.isCallRing()) {
            ((Vibrator) context.getSystemService(VIBRATOR_SERVICE)).vibrate(new long[]{0, 1000, 1000}, 0);
        }
        if (TextUtils.isEmpty(task.getCallRingUri())) return null;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(context, Uri.parse(task.getCallRingUri()));
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return player;
    }

    public static void stopRinging(Context context, MediaPlayer player) {
        ((Vibrator) context.getSystemService(VIBRATOR_SERVICE)).cancel();
        if (player != null) player.release();
    }

    public static AudioPlayer playRecord(CallTask task) {
        if (TextUtils.isEmpty(task.getRecordPath())) return null;
        AudioPlayer player = new AudioPlayer(null);
        // The player is returned even when loading fails, so the caller can release it.
        if (player.load(task.getRecordPath())) player.start();
        return player;
    }

    /**
     * Writes the task's call records back to its stored copy (same callType, name and number) and,
     * when the call went unanswered with repeats left, sets it repeatInterval from now with one
     * repeat fewer, so TimeService fires it again.
     */
    public static void updateStoredTask(BaseActivity activity, CallTask task, boolean answered) {
        Realm realm = Realm.getInstance(activity.getRealmConfiguration());
        RealmQuery<CallTask> query = realm.where(CallTask.class);
        query.equalTo("callType", task.getCallType());
        query.equalTo("name", task.getName());
        query.equalTo("number", task.getNumber());
        // Only the first task with the same callType, name and number is updated.
        CallTask stored = query.findFirst();
        // With no stored copy, nothing is written.
        if (stored == null) return;
        realm.executeTransaction(r -> {
            stored.setCallRecords(task.getCallRecords());
            // Uses the passed task's count. With count 3 and interval 60000, the stored task gets
            // 2 and a time 60 s from now.
            if (!answered && task.isRepeat() && task.getRepeatCount() > 0) {
                stored.setRepeatCount(task.getRepeatCount() - 1);
                stored.setTime(System.currentTimeMillis() + task.getRepeatInterval());
            }
        });
    }
}
