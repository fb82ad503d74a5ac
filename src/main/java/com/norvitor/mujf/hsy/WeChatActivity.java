/*
 * Reuses PhoneActivity's extras, ringing, record playback and store update, but builds its own
 * screen instead of a phone-model fragment. Its initData does not call the parent's. The call ends
 * through exactly one of three routes: hang-up, the one-minute timeout, or cancellation. Each
 * route goes through endCall, which appends one outcome code, saves the task unless previewing,
 * and swaps the call layout for the list of records. The back arrow leaves without recording
 * anything.
 */
package com.norvitor.mujf.hsy;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvitor.mujf.hsy.adapter.WeChatDetailAdapter;
import com.norvitor.mujf.hsy.bean.CallTask;

import app.misc.NumericStrings;

/**
 * WeChat-style voice call for the "callTask" extra (same extras and sound as PhoneActivity): ringing, answer
 * with a running timer and the virtual record, hang up. Each call's outcome is added to the task's
 * callRecords ("1" refused, "2" cancelled after a minute unanswered, "通话时长-mm:ss") and the
 * records are then listed.
 */
public class WeChatActivity extends PhoneActivity {
    /**
     * Becomes true in endCall; after that, back always leaves.
     */
    public boolean ended;
    public Chronometer chWeChatTime;
    /**
     * Posted when ringing starts. It is removed on answer, on end and on destroy, so it fires only
     * for a call left ringing a full minute.
     */
    public final Runnable cancelCall = () -> endCall("2");

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The parent's initData is bypassed, so no fragment is added; extras and ringing are set
        // up here directly.
        readExtras();
        chWeChatTime = findViewById(R.id.chWeChatTime);
        ImageView ivWeChatAvatar = findViewById(R.id.ivWeChatAvatar);
        // Same avatar rule as WeChatDetailAdapter: empty, a default avatar index, or an image path.
        if (TextUtils.isEmpty(callTask.getAvatar())) {
            Glide.with(this).load(defaultAvatars[0]).into(ivWeChatAvatar);
        } else if (NumericStrings.isNumeric(callTask.getAvatar())) {
            Glide.with(this).load(defaultAvatars[Integer.valueOf(callTask.getAvatar())]).into(ivWeChatAvatar);
        } else {
            Glide.with(this).load(callTask.getAvatar()).into(ivWeChatAvatar);
        }
        ((TextView) findViewById(R.id.tvWeChatName)).setText(callTask.getName());
        ((TextView) findViewById(R.id.tvWeChatTitle)).setText(callTask.getName());
        findViewById(R.id.tvWeChatAnswer).setOnClickListener(v -> answer());
        findViewById(R.id.tvWeChatHangUp).setOnClickListener(v -> {
            // The chronometer base is set only in answer, so the duration is meaningful only when
            // answered; for example, 125 s gives 125/60 = 2 and 125%60 = 5, so the label reads
            // "-02:05".
            long seconds = (SystemClock.elapsedRealtime() - chWeChatTime.getBase()) / 1000;
            endCall(answered ? String.format("%s-%02d:%02d", getString(R.string.wechat_call_duration), seconds / 60, seconds % 60) : "1");
        });
        // Leaves without calling endCall, so no record is added and the stored task is not
        // touched.
        findViewById(R.id.tvWeChatBack).setOnClickListener(v -> leave());
        ringPlayer = startRinging(this, callTask);
        // 60 * 1000 ms is the one-minute limit before the call is recorded as "2".
        chWeChatTime.postDelayed(cancelCall, 60 * 1000);
    }

    public void answer() {
        // Without this, an answered call would still be ended as "2" when the minute ran out.
        chWeChatTime.removeCallbacks(cancelCall);
        onCallAnswered(); // stops the ringing, plays the virtual record
        findViewById(R.id.tvWeChatState).setVisibility(View.GONE);
        findViewById(R.id.tvWeChatAnswer).setVisibility(View.GONE);
        chWeChatTime.setVisibility(View.VISIBLE);
        chWeChatTime.setBase(SystemClock.elapsedRealtime());
        chWeChatTime.start();
    }

    public void endCall(String record) {
        ended = true;
        // Covers a hang-up during ringing, so the timeout cannot append a second record.
        chWeChatTime.removeCallbacks(cancelCall);
        chWeChatTime.stop();
        stopSound();
        String records = callTask.getCallRecords();
        // Records are comma-joined with no leading comma; for example, empty then "1" then "2"
        // gives "1,2".
        callTask.setCallRecords(TextUtils.isEmpty(records) ? record : records + "," + record);
        // Passing answered lets an unanswered repeating call be rescheduled in the store.
        if (!isPreview) updateStoredTask(this, callTask, answered);
        findViewById(R.id.lnWeChatCall).setVisibility(View.GONE);
        findViewById(R.id.lnWeChatDetail).setVisibility(View.VISIBLE);
        RecyclerView rvWeChatRecords = findViewById(R.id.rvWeChatRecords);
        rvWeChatRecords.setLayoutManager(new LinearLayoutManager(this));
        rvWeChatRecords.setAdapter(new WeChatDetailAdapter(callTask));
    }

    @Override
    public void onBackPressed() {
        // Unlike the parent, this calls leave rather than super, so isBackground is honoured;
        // while ringing without isBack, back does nothing.
        if (isBack || ended) leave();
    }

    @Override
    public void onDestroy() {
        // Stops a pending timeout from running endCall on a destroyed screen.
        chWeChatTime.removeCallbacks(cancelCall);
        super.onDestroy(); // stops the sound
    }
}
