/*
 * Drives a screen that schedules simulated incoming calls of one kind, chosen by the pageValue
 * argument, and shows how many are pending and how long until the next one. Tasks live in a Realm
 * database. refreshCallRecords deletes tasks already due, finds the earliest remaining one and
 * starts a countdown label; it runs on every resume and on each CallTask event from EventBus. A
 * free-use counter kept through SPUtils under chanceCount gates the create-call button for non-VIP
 * users, and it is decremented when the create screen returns RESULT_OK. While the fragment is
 * shown, a one-second shake timer rocks the phone icon, and each finished shake spawns expanding
 * ripple circles.
 */
package com.norvitor.mujf.hsy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvitor.mujf.hsy.BlackActivity;
import com.norvitor.mujf.hsy.CallTaskActivity;
import com.norvitor.mujf.hsy.CreateCallActivity;
import com.norvitor.mujf.hsy.MainActivity;
import com.norvitor.mujf.hsy.R;
import com.norvitor.mujf.hsy.adapter.CallTaskAdapter;
import com.norvitor.mujf.hsy.bean.CallTask;
import com.norvitor.mujf.hsy.module.CallRingModule;

import app.call.base.BaseLayoutFragment;
import app.call.model.ToggleState;
import app.misc.AppUtils;
import app.misc.EventMessage;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import io.realm.RealmQuery;

import org.greenrobot.eventbus.EventBus;

import dialog.layer.DialogBuilder;

import org.greenrobot.eventbus.ThreadMode;

public class VirtualCallFragment extends BaseLayoutFragment implements CallRingModule.RingListener, CallTaskAdapter.OnTaskClickListener {

    /**
     * Opened in initViews and closed in onDestroyView. Every query and the delete transaction go
     * through this instance, so they must run between those two calls.
     */
    public Realm realm;
    public AnimationSet rippleAnimation;
    /**
     * Holds the result of the last refreshCallRecords query. removeCallTask indexes into this
     * list, so any position passed to it must come from this same list.
     */
    public RealmResults<CallTask> callTasks;
    public CountDownTimer recentCallTimer;
    /**
     * The earliest task of the current type that is still pending, or null when none remain; when
     * it is null, the countdown label is hidden.
     */
    public CallTask lastCallTask;
    public Animation rotateAnimation;
    /**
     * Set by onStop and cleared by onResume. The ripple thread checks it before each circle and
     * stops posting new ones once it is set.
     */
    public boolean stopped;
    /**
     * A value of 1 selects the phone icons and strings, and any other value selects the second
     * set. The same value is passed on to the child screens and used as the callType filter in
     * queries.
     */
    public int pageType = 1;
    public SPUtils prefs = SPUtils.getInstance();
    @BindView(R.id.ivBgCenter)
    public View ivBgCenter;
    @BindView(R.id.ivPhoneType)
    public ImageView ivPhoneType;
    @BindView(R.id.ivRecordType)
    public ImageView ivRecordType;
    @BindView(R.id.clRecord)
    public ConstraintLayout clRecord;
    @BindView(R.id.tvRecordCount)
    public TextView tvRecordCount;
    @BindView(R.id.flView)
    public FrameLayout flView;
    @BindView(R.id.tvRecentCallTime)
    public TextView tvRecentCallTime;
    @BindView(R.id.tvFreeCount)
    public TextView tvFreeCount;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_call;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, pageType keeps its default of 1.
        if (getArguments() == null) {
            return;
        }
        pageType = getArguments().getInt("pageValue", 1);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The fragment is registered here and unregistered in onDestroyView, so the three
        // onMessageEvent handlers only run while the view exists.
        EventBus.getDefault().register(this);
        startRotateAnimation();
        realm = Realm.getInstance(buildRealmConfig());
        if (pageType == 1) {
            ivPhoneType.setImageResource(R.mipmap.ic_phone_type);
            ivRecordType.setImageResource(R.mipmap.ic_phone_record);
        } else {
            ivPhoneType.setImageResource(R.mipmap.ic_wechat_type);
            ivRecordType.setImageResource(R.mipmap.ic_wechat_record);
        }
        // The module is only given this fragment as its listener. Both ring callbacks below are
        // empty, so nothing from it changes the screen.
        CallRingModule ringModule = new CallRingModule(requireActivity());
        ringModule.setListener(this);
    }

    public final void showRippleCircle() {
        // New circles are inserted at index 0, so the last child is always the oldest. Trimming it
        // whenever more than two exist keeps at most three circles on screen. Example: with three
        // children, index 2 is removed, and adding the new circle makes three again.
        if (flView.getChildCount() > 2) {
            flView.removeViewAt(flView.getChildCount() - 1);
        }
        // This runs as a post from the ripple thread, so the fragment may have lost its activity
        // by the time it executes; without an activity no View can be built.
        if (getActivity() == null) {
            return;
        }
        View view = new View(getActivity());
        // 140 is passed through SizeUtils.dp2px before use as the width and height of the ripple
        // circle.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(140.0f),
                SizeUtils.dp2px(140.0f));
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.drawable.shape_bg_circle_white);
        flView.addView(view, 0);
        // Each circle grows from 1x to 2.2x about its centre while its alpha fades from 0.9 to 0
        // over 2 s, slowing as it goes. A 140 dp circle ends about 308 dp wide.
        rippleAnimation = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.2f, 1.0f, 2.2f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.9f, 0);
        rippleAnimation.setDuration(2000);
        rippleAnimation.setInterpolator(new DecelerateInterpolator());
        rippleAnimation.addAnimation(scaleAnimation);
        rippleAnimation.addAnimation(alphaAnimation);
        view.startAnimation(rippleAnimation);
    }

    public final RealmConfiguration buildRealmConfig() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // Writes on the UI thread must be allowed, because removeCallTask runs its transaction on
        // the main thread during refreshCallRecords.
        builder.allowWritesOnUiThread(true);
        // With a fixed file name, every instance of this fragment shares one database whatever its
        // pageType; the callType filter keeps the two kinds apart.
        builder.name("call_task.realm");
        return builder.build();
    }

    /**
     * Skipped when CreateCallActivity is already the value returned by ActivityUtils.getTopActivity(), so repeated taps do
     * not stack the screen.
     */
    public final void openCreateCall() {
        if (ActivityUtils.getTopActivity() instanceof CreateCallActivity) {
            return;
        }
        Intent intent = new Intent(requireActivity(), CreateCallActivity.class);
        intent.putExtra("pageValue", pageType);
        // 0x123 is the request code that onActivityResult matches before charging a free use.
        startActivityForResult(intent, 0x123);
    }

    @OnClick({R.id.ivBgCenter, R.id.clRecord})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clRecord:
                startActivity(new Intent(requireActivity(), CallTaskActivity.class)
                        .putExtra("pageValue", pageType));
                break;
            case R.id.ivBgCenter:
                int count = SPUtils.getInstance().getInt("chanceCount", 0);
                Log.e("23143144", "onClick: " + count);
                ((MainActivity) requireActivity()).trackEvent(pageType == 1 ? "018_.1.1.0_function2" : "021_.1.1.0_function5");
                // VIP users skip the count check entirely. Non-VIP users need a chanceCount above
                // zero; at 0 or below, the recharge dialog opens instead of the create screen.
                if (AppUtils.isVip()) {
                    openCreateCall();
                } else {
                    if (count <= 0) {
                        ((MainActivity) requireActivity()).showRechargeDialog();
                        return;
                    }
                    openCreateCall();
                }

                break;
            default:
                break;
        }
    }

    public final void removeCallTask(int position) {
        // deleteFromRealm must run inside a write transaction; executeTransaction opens one on
        // this thread and commits it.
        realm.executeTransaction(realm -> {
            callTasks.deleteFromRealm(position);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK returns early, so a free use is only charged on
        // RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0x123:
                SPUtils prefs = this.prefs;
                // The decrement applies whether or not the user is VIP. Example: a chanceCount of
                // 2 becomes 1, and the next resume shows the single-use text.
                prefs.put("chanceCount", prefs.getInt("chanceCount", 0) - 1);
                // Once tvNotShow in the tip dialog has set currentWeekNotShow to true, the tip is
                // skipped for as long as the flag stays true.
                if (!SPUtils.getInstance().getBoolean("currentWeekNotShow", false)) {
                    showLockScreenTip();
                }
                break;
            default:
                break;
        }
    }

    public final void showLockScreenTip() {
        DialogBuilder dialogBuilder = DialogBuilder.create(requireActivity());
        dialogBuilder.contentView(R.layout.dialog_lock_screen_tip);
        dialogBuilder.backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.color_000000_80));
        // Both tvNotShow and tvKnow open BlackActivity and close the dialog, but only tvNotShow
        // also sets the flag. ivDismiss only closes the dialog.
        dialogBuilder.addOnClickListener(R.id.tvNotShow, (dialog, view1) -> {
            SPUtils.getInstance().put("currentWeekNotShow", true);
            startActivity(new Intent(requireActivity(), BlackActivity.class));
            dialog.dismiss();
        });
        dialogBuilder.onClickToDismiss(R.id.ivDismiss);
        dialogBuilder.addOnClickListener(R.id.tvKnow, (dialog, view1) -> {
            startActivity(new Intent(requireActivity(), BlackActivity.class));
            dialog.dismiss();
        });
        dialogBuilder.show();
    }

    public final void startRecentCallCountdown() {
        if (lastCallTask == null) {
            tvRecentCallTime.setVisibility(View.GONE);
            return;
        }
        // Round the call time down to the whole minute before measuring the remaining time
        long delayTime = (lastCallTask.getTime() / 1000 / 60) * 1000 * 60 - System.currentTimeMillis();
        // Example: a call time of 125_000 ms gives 125 s, then 2 whole minutes, then 120_000 ms. A
        // task 25 hours away gives 90_000_000 ms, which drops to 3_600_000 ms. Only one day is
        // ever subtracted, so a task 49 hours away still counts as 25 hours. A task due within the
        // current minute can give a delay of zero or less, and the timer then finishes without a
        // tick.
        if (delayTime > 24 * 3600 * 1000) {
            delayTime -= 24 * 3600 * 1000;
        }
        // A refresh while a countdown runs replaces it, so only one timer updates the label.
        if (recentCallTimer != null) {
            recentCallTimer.cancel();
        }
        // Ticks every second. onFinish is empty, so whatever the last tick set stays on the label
        // until the next refresh.
        recentCallTimer = new CountDownTimer(delayTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isAdded()) {
                    return;
                }
                // Above about 16 seconds the text shows whole minutes rounded up (61_000 ms left shows
                // 2); between 0.5 and 16 seconds it shows seconds; in the last half second the
                // label is hidden.
                if (millisUntilFinished > 15900) {
                    tvRecentCallTime.setText(String.format(getString(R.string.recent_call_time), String.valueOf(((millisUntilFinished / 1000) / 60) + 1)));
                } else if (millisUntilFinished > 500) {
                    // Example: at 9_800 ms this branch shows 9, because the integer division drops
                    // the fraction.
                    tvRecentCallTime.setText(String.format(getString(R.string.recent_call_time_second), String.valueOf((millisUntilFinished / 1000))));
                } else {
                    tvRecentCallTime.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        recentCallTimer.start();
    }

    public final void refreshCallRecords() {
        RealmQuery<CallTask> query = realm.where(CallTask.class);
        // Ascending time order makes index 0 the soonest task, and the removal loop below walks
        // the list in that order.
        query.sort("time", Sort.ASCENDING);
        query.equalTo("callType", pageType);
        callTasks = query.findAll();
        // With tasks present the countdown label is shown and the free-count text is set to size
        // 14; with none it goes back to 16 and any running countdown is cancelled.
        if (callTasks.size() > 0) {
            tvRecentCallTime.setVisibility(View.VISIBLE);
            tvFreeCount.setTextSize(14);
            // The loop re-reads size() on each pass. After a removal it steps i back, so index i
            // is checked again once the removed task drops out of the live results.
            for (int i = 0; i < callTasks.size(); i++) {
                CallTask callTask = callTasks.get(i);
                if (callTask == null) {
                    break;
                }
                // A task whose time is now or already past counts as expired. Example: a time
                // equal to the current millisecond gives 0 and is deleted.
                if (callTask.getTime() - System.currentTimeMillis() <= 0) {
                    removeCallTask(i);
                    i--;
                }
            }
            RealmQuery<CallTask> earliestQuery = realm.where(CallTask.class);
            earliestQuery.equalTo("callType", pageType);
            earliestQuery.sort("time", Sort.ASCENDING);
            // Same filter and ascending order as the list, so after the removals above this
            // is the earliest task still to come.
            lastCallTask = earliestQuery.findFirst();
            startRecentCallCountdown();
        } else {
            tvRecentCallTime.setVisibility(View.GONE);
            tvFreeCount.setTextSize(16);
            if (recentCallTimer != null) {
                recentCallTimer.cancel();
            }
        }
        // Both the visibility and the count use the list after expired tasks are removed; an empty
        // list hides the record shortcut.
        clRecord.setVisibility(callTasks.size() > 0 ? View.VISIBLE : View.GONE);
        tvRecordCount.setText(String.format(getString((pageType == 1)
                ? R.string.phone_count : R.string.wechat_count), String.valueOf(callTasks.size())));
    }

    public final boolean isStopped() {
        return stopped;
    }

    /**
     * Runs on a plain thread so the one-second gaps do not block the UI, while each circle is
     * built on the UI thread through runOnUiThread. It posts at most two circles one second apart,
     * and ends early once the activity is gone or onStop has set stopped.
     */
    public final void startRippleLoop() {
        new Thread(() -> {
            for (int i = 0; i < 2; ++i) {
                if (getActivity() == null) {
                    break;
                }
                if (isStopped()) {
                    break;
                }
                getActivity().runOnUiThread(this::showRippleCircle);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public final void startRotateAnimation() {
        // Rotates the icon about its centre. CycleInterpolator(6) maps time through a sine wave,
        // so the angle swings between -20 and 20 degrees six times within the 1 s run and ends
        // back at 0.
        rotateAnimation = new RotateAnimation(-0, 20, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new CycleInterpolator(6));
        rotateAnimation.setDuration(1000);
        ivPhoneType.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each finished shake starts another round of ripples, so the shake timer paces
                // both animations.
                startRippleLoop();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Ticks once a second while running. It is started in onResume and cancelled in onStop and
     * onDestroyView. Its length is the current wall-clock time in milliseconds, so in practice it
     * keeps ticking until it is cancelled.
     */
    public CountDownTimer shakeTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {
        @Override
        public void onTick(long l) {
            // Restart the shake animation on every third tick
            if (tickCount % 3 == 0) {
                startRotateAnimation();
            }
            tickCount++;
        }

        @Override
        public void onFinish() {

        }
    };
    public int tickCount;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checking isRegistered first keeps the unregister to one call per registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (shakeTimer != null) {
            shakeTimer.cancel();
        }
        // This close matches the getInstance in initViews, so no query may run after this point.
        if (realm != null) realm.close();
    }

    @Override
    public void onRingSelected(boolean createCall, String ringName, String ringPath) {

    }

    @Override
    public void onRingSaved(boolean createCall, String ringName, String ringPath) {

    }

    @Override
    public void onTaskClick(CallTask callTask, int pos) {

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallTask callTask) {
        Log.e("2313131", "onMessageEvent: 1");
        refreshCallRecords();
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageType is read again here as well as in onCreate. The old countdown is cancelled
        // before refreshCallRecords may start a new one.
        if (getArguments() == null || !isAdded()) {
            return;
        }
        pageType = getArguments().getInt("pageValue", 1);
        if (recentCallTimer != null) {
            recentCallTimer.cancel();
        }
        // For the free-use text, a count above 1 is shown in the tv_40fff colour and exactly 1 is
        // shown in tv_fff. Zero or less, or a VIP user, hides the text. Example: a chanceCount of
        // 3 shows 3 in tv_40fff.
        if (prefs.getInt("chanceCount", 0) > 1 && !AppUtils.isVip()) {
            tvFreeCount.setVisibility(View.VISIBLE);
            tvFreeCount.setText(String.format(getString(R.string.free_call_count), prefs.getInt("chanceCount", 0)));
            tvFreeCount.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_40fff));
        } else if (prefs.getInt("chanceCount", 0) == 1 && !AppUtils.isVip()) {
            tvFreeCount.setVisibility(View.VISIBLE);
            tvFreeCount.setText(String.format(getString(R.string.free_call_count), 1));
            tvFreeCount.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_fff));
        } else {
            tvFreeCount.setVisibility(View.GONE);
        }
        refreshCallRecords();
        // stopped is cleared and old circles are removed before the shake and ripples restart, so
        // the ripple thread can run again.
        stopped = false;
        flView.removeAllViews();
        if (rotateAnimation != null) {
            rotateAnimation.start();
        }
        shakeTimer.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Setting stopped ends any ripple thread at its next check; circles already added are
        // removed below.
        stopped = true;
        if (shakeTimer != null) {
            shakeTimer.cancel();
        }
        if (rippleAnimation != null) {
            rippleAnimation.cancel();
        }
        flView.removeAllViews();
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        Log.e("2313131", "onMessageEvent: 2");
        // Only code 9 is handled. It reruns the same free-count logic as onResume, using a freshly
        // fetched SPUtils instance.
        if (message.getCode() == 9) {
            if (!isAdded()) {
                return;
            }
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    prefs = SPUtils.getInstance();
                    Log.e("2313131", "run: " + prefs.getInt("chanceCount", 0));
                    if (prefs.getInt("chanceCount", 0) > 1 && !AppUtils.isVip()) {
                        tvFreeCount.setVisibility(View.VISIBLE);
                        tvFreeCount.setText(String.format(getString(R.string.free_call_count), prefs.getInt("chanceCount", 0)));
                        tvFreeCount.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_40fff));
                    } else if (prefs.getInt("chanceCount", 0) == 1 && !AppUtils.isVip()) {
                        tvFreeCount.setVisibility(View.VISIBLE);
                        tvFreeCount.setText(String.format(getString(R.string.free_call_count), 1));
                        tvFreeCount.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_fff));
                    } else {
                        tvFreeCount.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToggleState toggleState) {
        Log.e("2313131", "onMessageEvent:3 ");
        // Only an enabled toggle hides the free count. A disabled one leaves the text as it is
        // until the next resume or code 9 message.
        if (toggleState.enabled) {
            tvFreeCount.setVisibility(View.GONE);
        }
    }

}
