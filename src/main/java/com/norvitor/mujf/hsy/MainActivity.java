/*
 * Runs the app's main screen, which switches between a main tab and a settings tab and creates
 * fake incoming-call tasks. A long press on the fast-create area builds a CallTask in Realm from
 * stored or random details, then opens PhoneActivity or WeChatActivity with the task that has the
 * smallest time. Users who are not VIP need a positive "chanceCount" in SPUtils to create a task.
 * Otherwise a recharge dialog offers a single payment or a reward video, and both end in
 * showUnlockSuccess, which sets the count back to 1. The Realm instance lives from initData to
 * onDestroy, and the reward flow coordinates a fallback timer with the ad callbacks through
 * rewardStatus and rewardShown.
 */
package com.norvitor.mujf.hsy;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.norvitor.mujf.hsy.adapter.CallTaskAdapter;
import com.norvitor.mujf.hsy.app.MyApplication;
import com.norvitor.mujf.hsy.bean.CallTask;
import com.norvitor.mujf.hsy.fragment.MainFragment;
import com.norvitor.mujf.hsy.fragment.SettingFragment;
import com.norvitor.mujf.hsy.module.CallRingModule;
import com.norvitor.mujf.hsy.service.TimeService;
import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.fadai.particlesmasher.ParticleSmasher;
import smash.anim.SmashAnimator;
import com.umeng.analytics.MobclickAgent;

import app.call.AutoDismissCallback;
import app.call.HomePopAdListener;
import app.call.model.ToggleState;
import app.misc.AnimationHelper;
import app.misc.AppUtils;
import app.misc.DialogHelper;
import app.misc.EventMessage;
import app.misc.NumericStrings;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;

import io.realm.Realm;
import io.realm.Sort;

import io.realm.RealmQuery;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dialog.layer.AnimatorFactory;
import dialog.layer.DialogBuilder;
import dialog.layer.DialogLayer;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnTouchListener, CallRingModule.RingListener, CallTaskAdapter.OnTaskClickListener, GestureDetector.OnGestureListener {
    /**
     * Red dot, shown in initData when the stored "HomeFragment_point" value differs from the
     * remote "PrivacyPolicy" parameter, and hidden when an EventMessage with code 10 arrives.
     */
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    @BindView(R.id.ivTabMain)
    public ImageView ivTabMain;
    @BindView(R.id.ivTabSetting)
    public ImageView ivTabSetting;
    @BindView(R.id.viewMain)
    public View viewMain;
    @BindView(R.id.viewSetting)
    public View viewSetting;
    /**
     * Overlay whose visibility follows the "showBlackGuide" preference on every onResume; tapping
     * it stores false so it stays hidden afterwards.
     */
    @BindView(R.id.clBlackGuideView)
    public ConstraintLayout clBlackGuideView;
    @BindView(R.id.ivGuideContent)
    public ImageView ivGuideContent;
    @BindView(R.id.clGuideCreate)
    public ConstraintLayout clGuideCreate;
    /**
     * Fast-create guide, visible until the "isHideGuide" preference becomes true, which happens
     * when the create guide is tapped.
     */
    @BindView(R.id.clGuideFastCreate)
    public ConstraintLayout clFastCreate;
    /**
     * Tooltip shown by a tap on flFastCreate and faded out by FastGuideTimer three seconds later.
     */
    @BindView(R.id.ivGuideFast)
    public ImageView ivGuideFast;
    @BindView(R.id.ivCenterRing)
    public ImageView ivCenterRing;
    /**
     * Fed by onTouch from clMain; of its callbacks only onFling acts.
     */
    public GestureDetector gestureDetector;
    public FragmentManager fragmentManager;
    public MainFragment mainFragment;
    public SettingFragment settingFragment;
    /**
     * Opened in initData and closed in onDestroy, so buildCallTask and startCallTaskActivity work
     * only between those two calls.
     */
    public Realm realm;
    /**
     * Runs three seconds after the video tip dialog opens, then dismisses it and requests the
     * reward ad; onStop cancels it.
     */
    public CountDownTimer videoTipTimer;
    /**
     * Four-second fallback started by showRewardAd; onShowRewardVideo cancels it once the ad
     * appears, so it only finishes when no ad was shown.
     */
    public CountDownTimer rewardTimer;
    public SPUtils prefs = SPUtils.getInstance();
    /**
     * Selects the branch in buildCallTask, the analytics event in onLongClick and the guide image
     * in onResume; values other than 1 and 2 leave the task without a name and leave the guide
     * image unchanged.
     */
    public int callMode = 1;//1 普通模式(默认) 2 微信模式
    /**
     * Alternates on each fallback finish. Starting at 0, the first finish shows an error toast and
     * sets 1, and the next finish unlocks a chance and resets to 0. So the second ad failure in a
     * row still grants the chance.
     */
    public int rewardStatus;
    /**
     * True only between onShowRewardVideo and the ad closing; onCloseRewardVideo grants the chance
     * only when it is true.
     */
    public boolean rewardShown = false;
    /**
     * Last ringtone name from onRingSelected; buildCallTask stores an empty ring name while this
     * is null.
     */
    public String callName;
    /**
     * Kept so that a successful payment or reward can close the recharge dialog from a callback.
     */
    public DialogBuilder rechargeDialog;
    public DialogBuilder loadingDialog;
    public DialogBuilder videoTipDialog;

    public int getCallMode() {
        return callMode;
    }

    public void setCallMode(int callMode) {
        this.callMode = callMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Keeps only the name; the isSelectRing flag and the path are not stored.
     */
    @Override
    public void onRingSelected(boolean isSelectRing, String name, String path) {
        callName = name;
    }

    @Override
    public void onRingSaved(boolean isSelectRing, String name, String path) {
    }


    /**
     * Counts down only to run onFinish once, which fades out the fast-create tooltip.
     */
    public class FastGuideTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval between {@link #onTick(long)} callbacks.
         */
        public FastGuideTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // Mirrors the show animation in handleClickId: 0 to 1 becomes 1 to 0, and the 80 and 0
            // arguments swap places.
            AnimationHelper.startCombinedAnimation(ivGuideFast, 1.0f, 0.0f, 800, 1.0f, 0.0f, 0.0f, 80);
            ivGuideFast.setVisibility(View.GONE);
        }
    }

    /**
     * The order of steps matters. The fragments and fragmentManager must exist before the final
     * handleClickId call, which begins a transaction and puts mainFragment into flContent. Realm
     * must be open before any long press builds a task. The EventBus registration here is paired
     * with unregister in onDestroy.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both sides fall back to "0", so the dot stays hidden when neither a stored nor a remote
        // value exists.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().register(this);
        startService(new Intent(this, TimeService.class));
        getSwipeBackLayout().setEnableGesture(false);
        mainFragment = new MainFragment();
        settingFragment = new SettingFragment();
        realm = Realm.getInstance(getRealmConfiguration());
        fragmentManager = getSupportFragmentManager();

        // Registering this activity as listener is what routes ringtone choices into callName; the
        // module itself is not kept in a field.
        CallRingModule callRingModule = new CallRingModule(this);
        callRingModule.setListener(this);
        checkPaymentOnHome();
        // Once a task has been created through the guide, the fast guide stays hidden and the
        // center ring pulses instead.
        if (!prefs.getBoolean("isHideGuide", false)) {//未创建过来电任务
            clFastCreate.setVisibility(View.VISIBLE);
        } else {
            clFastCreate.setVisibility(View.GONE);
            //中间铃铛缓慢缩放动画
            startCenterRingAnim();
        }
        // Simulates a tap on the main tab to install mainFragment and set the tab icons and status
        // bar.
        handleClickId(R.id.lnTabMain);
    }

    /**
     * Asks PayUtil whether a VIP order for the configured product already exists, using the remote
     * "money" price (default "38"). On success it marks the user VIP, shows the VIP dialog 200 ms
     * later and posts ToggleState(true).
     */
    public final void checkPaymentOnHome() {

        PayUtil.checkOrderForHome(MyApplication.getInstance(), this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), vipProductId, vipProductName, BFYConfig.getOtherParamsForKey("money", "38"), true, () -> {
            AppUtils.setVip(true);
            new Handler().postDelayed(this::showVipDialog, 200);
            EventBus.getDefault().post(new ToggleState(true));
        });
    }

    /**
     * Shows, in turn, the score or share prompt and the update dialog, and then the home pop-up ad
     * once the update check has answered.
     */
    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        BFYMethod.showScoreOrShare(this, mainFragment, showActiveWindowType -> {
            if (showActiveWindowType == com.bafenyi.zh.bafenyilib.util.Enum.ShowActiveWindowType.ShowActiveWindowTypeShare) {
                showShareDialog();
            }
        });
        BFYMethod.getUpdateType(true, false, showUpdateType -> {
            if (showUpdateType != com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone) {
                showUpdateDialog(showUpdateType == com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeForceUpdate);
            }
            // Runs inside the update callback, so the pop-up ad waits for the update result and
            // appears only while ads are enabled and the app is not in review state.
            if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                BFYAdMethod.showHomePopAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), PreferenceUtil.getBoolean("is_vip", false), BFYConfig.getOtherParamsForKey("PopAd", ""), new HomePopAdListener(this));
                // When the remote "PopAd" parameter is "off", users who are not VIP see the
                // new-pack dialog.
                if (BFYConfig.getOtherParamsForKey("PopAd", "").equals("off") && !AppUtils.isVip()) {
                    DialogHelper.showNewPackDialog(this);
                }
            }
        });
    }

    /**
     * Shows a non-cancelable loading tip, then hands over to showRewardAd after three seconds
     * through videoTipTimer.
     */
    public void showVideoAdTip() {
        videoTipDialog = DialogBuilder.create(this).contentView(R.layout.dialog_video_ad_tip).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false).bindData(dialog -> {
            TextView tvContent = dialog.getView(R.id.tvContent);
            tvContent.setText(R.string.loading_tip);
            ImageView ivLoading = dialog.getView(R.id.ivLoading);
            // Spins the icon around its own center, one full turn every 1.5 s, restarting forever.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
            ivLoading.startAnimation(rotateAnimation);
        });
        videoTipDialog.show();

        videoTipTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (videoTipDialog.isShow()) {
                    videoTipDialog.dismiss();
                }
                showRewardAd();
            }
        }.start();

    }

    /**
     * A long press is what actually creates a call. It hides the tooltip and turns off the fast
     * guide preference, then checks access. Users who are VIP, or who have chanceCount above 0, go
     * straight to the call. For example, after an unlock sets the count to 1, one long press
     * passes and startCallTaskActivity lowers it to 0, so the next press shows the recharge
     * dialog.
     */
    @OnLongClick(R.id.flFastCreate)
    public void onLongClick() {
        Log.i("rughg", "onLongClick: " + callMode);
        trackEvent(callMode == 1 ? "017_.1.1.0_function1" : "020_.1.1.0_function4");
        ivGuideFast.setVisibility(View.GONE);
        prefs.put("isShowFastGuide", false);
        int chanceCount = SPUtils.getInstance().getInt("chanceCount", 0);
        if (!AppUtils.isVip() && chanceCount <= 0) {//非会员和没有观看视频多获得一次也到充值弹窗
            showRechargeDialog();
        } else {
            startCallTaskActivity();
        }
    }

    /**
     * Pays the configured single price (default "1") under a one-off goods id made from the
     * current timestamp. On success it restores the VIP goods info so later VIP purchases use it,
     * closes the recharge dialog and grants one chance.
     */
    public final void startSinglePay() {
        String singleMoney = BFYConfig.getOtherParamsForKey("single_pay_money", "1");
        PayUtil.setGoodInfo(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd_HH:mm:ss"), singleMoney + "元付费来电");
        PayUtil.pay(this, singleMoney, () -> {
            trackEvent("007_.1.1.0_paid2");
            PayUtil.setGoodInfo(vipProductId, vipProductName);
            if (rechargeDialog != null && rechargeDialog.isShow()) {//关闭充值弹窗
                rechargeDialog.dismiss();
            }
            showUnlockSuccess();
        });
    }

    /**
     * Builds and saves a task first, then spends a chance when the SPUtils "isVip" key is false.
     * Note that this check reads that key, while the gate in onLongClick uses AppUtils.isVip(). It
     * then opens the call screen for the stored task with the smallest "time".
     */
    public final void startCallTaskActivity() {
        buildCallTask();
        if (!SPUtils.getInstance().getBoolean("isVip", false)) {
            Log.e("23143144", "onClick:44 " + SPUtils.getInstance().getInt("chanceCount", 0));
            prefs.put("chanceCount", prefs.getInt("chanceCount", 0) - 1);
        }
        RealmQuery<CallTask> query = realm.where(CallTask.class);
        query.sort("time", Sort.ASCENDING);
        CallTask callTask = query.findFirst();
        // With no task stored, it returns after the chance has already been spent.
        if (callTask == null) return;
        Intent intent = new Intent();
        if (callTask.getCallType() == 1) {
            intent.setClass(this, PhoneActivity.class);
        } else {
            intent.setClass(this, WeChatActivity.class);
        }
        // The chosen activity receives the task through the "callTask" extra.
        intent.putExtra("callTask", callTask);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_alpha);
    }

    /**
     * Creates one managed CallTask inside a Realm write transaction. Every field is set before
     * commit, so the stored row is complete once this returns.
     */
    public final void buildCallTask() {
        realm.beginTransaction();
        CallTask callTask = realm.createObject(CallTask.class);
        if (callMode == 1) {//普通来电
            // Until the user has edited the fast-call details, the task gets a random title and a
            // number made of a random prefix from AppUtils.phonePrefixes followed by eight random
            // digits, each 0 to 9. After editing, it uses the saved fast-call name, number and
            // address.
            if (!prefs.getBoolean("haveEdited", false)) {//没编辑过
                callTask.setName(AppUtils.titles[new Random().nextInt(AppUtils.titles.length)]);
                Random random = new Random();
                StringBuilder phone = new StringBuilder(AppUtils.phonePrefixes[random.nextInt(AppUtils.phonePrefixes.length)]);
                for (int i = 0; i < 8; i++) {
                    phone.append(random.nextInt(10));
                }
                callTask.setNumber(phone.toString());
                callTask.setLocation("北京北京");
            } else {//编辑过
                callTask.setName(prefs.getString("fastCallName"));
                callTask.setNumber(prefs.getString("fastCallNumber"));
                callTask.setLocation(prefs.getString("fastCallAddress"));
            }

            // The ring name is filled only while the new object has none, using callName when a
            // ringtone was chosen.
            if (TextUtils.isEmpty(callTask.getCallRingName())) {
                if (callName == null) {
                    callTask.setCallRingName("");
                } else {
                    callTask.setCallRingName(callName);
                    // onRingSelected hands the ringtone's URI in as its "name": the call screen rings it.
                    callTask.setCallRingUri(callName);
                }
            }
        } else if (callMode == 2) {
            callTask.setName(AppUtils.nicknames[(int) (AppUtils.nicknames.length - Math.random() * AppUtils.nicknames.length)]);
            // Avatar is stored as the decimal string of the index from
            // NumericStrings.randomAvatarIndex().
            callTask.setAvatar(String.valueOf(NumericStrings.randomAvatarIndex()));
            callTask.setLocation("北京北京");
        }
        // callType keeps callMode, 1 or 2. startCallTaskActivity uses it to pick PhoneActivity for 1
        // and WeChatActivity for anything else.
        callTask.setCallType(callMode);
        callTask.setNote("");
        // Picks the phone model shown on the call screen from the device ROM, checked in this
        // order, with the last branch used for any other ROM.
        if (RomUtils.isOppo()) {
            callTask.setPhoneModel("OPPO");
        } else if (RomUtils.isVivo()) {
            callTask.setPhoneModel("vivo");
        } else if (RomUtils.isXiaomi()) {
            callTask.setPhoneModel("小米");
        } else if (RomUtils.isSamsung()) {
            callTask.setPhoneModel("三星");
        } else {
            callTask.setPhoneModel("华为");
        }
        realm.commitTransaction();
    }

    /**
     * Dismisses only the dialog from the latest showLoadingDialog call, because each call replaces
     * the field.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends a follow-up analytics event for the two product ids listed here; null and any other id
     * send nothing.
     */
    public final void reportPayEvent(String eventId) {
        if (eventId == null) return;
        switch (eventId) {
            case "012_.1.1.0_paid7":
                trackEvent("013_.1.1.0_paid8");
                break;
            case "015_.1.1.0_paid10":
                trackEvent("016_.1.1.0_paid11");
                break;
            default:
                break;
        }

    }

    /**
     * Shared by the click handler and by code that switches tabs (initData, the VIP dialog). The
     * transaction begun here is committed only in the two tab cases.
     */
    public final void handleClickId(int viewId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (viewId) {
            case R.id.clGuideCreate:
                clGuideCreate.setVisibility(View.GONE);
                // When CreateCallActivity is already on top, the guide is hidden but "isHideGuide"
                // is not saved, so the fast guide returns on the next launch.
                if (ActivityUtils.getTopActivity() instanceof CreateCallActivity) return;
                Intent intent = new Intent(this, CreateCallActivity.class);
                intent.putExtra("fromGuide", true);
                // Request code 1001; onActivityResult below only forwards to super.
                startActivityForResult(intent, 1001);
                prefs.put("isHideGuide", true);
                break;
            case R.id.clGuideFastCreate:
                clFastCreate.setVisibility(View.GONE);
                clGuideCreate.setVisibility(View.VISIBLE);
                break;
            case R.id.flFastCreate:
                // Ignores taps while the tooltip is already showing, so repeated taps do not start
                // extra timers.
                if (ivGuideFast.getVisibility() == View.VISIBLE) return;
                ivGuideFast.setVisibility(View.VISIBLE);
                AnimationHelper.startCombinedAnimation(ivGuideFast, 0.0f, 1.0f, 800, 0.0f, 1.0f, 80, 0f);
                new FastGuideTimer(3000, 1000).start();
                break;
            case R.id.lnTabMain:
                // The main tab keeps a transparent status bar without full screen; the settings
                // tab below uses full screen.
                ImmersionBar barConfig = ImmersionBar.with(this);
                barConfig.statusBarDarkFont(false);
                barConfig.fullScreen(false);
                barConfig.statusBarColor(android.R.color.transparent);
                barConfig.init();
                fragmentTransaction.replace(R.id.flContent, mainFragment);
                viewMain.setVisibility(View.VISIBLE);
                ivTabMain.setImageResource(R.mipmap.ic_tab_main);
                ivTabSetting.setImageResource(R.mipmap.ic_tab_setting);
                viewSetting.setVisibility(View.INVISIBLE);
                // Allowing state loss keeps a tab switch after onSaveInstanceState from throwing,
                // at the cost of that switch possibly not being restored.
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case R.id.lnTabSetting:
                ImmersionBar barConfig1 = ImmersionBar.with(this);
                barConfig1.statusBarDarkFont(false);
                barConfig1.fullScreen(true);
                barConfig1.statusBarColor(android.R.color.transparent);
                barConfig1.init();
                fragmentTransaction.replace(R.id.flContent, settingFragment);
                viewMain.setVisibility(View.INVISIBLE);
                ivTabMain.setImageResource(R.mipmap.ic_tab_main_n);
                ivTabSetting.setImageResource(R.mipmap.ic_tab_setting_s);
                viewSetting.setVisibility(View.VISIBLE);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case R.id.clBlackGuideView:
                prefs.put("showBlackGuide", false);
                clBlackGuideView.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.lnTabMain, R.id.lnTabSetting, R.id.clGuideCreate, R.id.clGuideFastCreate, R.id.flFastCreate, R.id.clBlackGuideView})
    public void onClick(View v) {
        handleClickId(v.getId());
    }

    public void showUnlockSuccess() {
        // Shows a scale-animated success dialog. After 1.5 s it smashes the content into
        // particles, and AutoDismissCallback closes the dialog; if the smasher throws, the dialog
        // closes at once.
        DialogBuilder.create(this).contentView(R.layout.view_unlock_success).contentAnimator(new DialogLayer.DialogAnimListener() {
            @Override
            public Animator inAnim(View v) {
                return AnimatorFactory.createScaleInAnimator(v);
            }

            @Override
            public Animator outAnim(View v) {
                return AnimatorFactory.createScaleOutAnimator(v);
            }
        }).bindData(dialog -> {
            ConstraintLayout clContent = dialog.getView(R.id.clContent);
            FrameLayout rootView = dialog.getView(R.id.clRootView);
            clContent.postDelayed(() -> {
                // 0 is a fully transparent color int, so only the particles remain visible.
                rootView.setBackgroundColor(0);
                ParticleSmasher smasher = new ParticleSmasher(this);
                try {
                    SmashAnimator animator = smasher.with(clContent);
                    animator.setStyle(2);
                    animator.addAnimatorListener(new AutoDismissCallback(this, dialog));
                    animator.start();
                } catch (Exception e) {
                    dialog.dismiss();
                }
            }, 1500);

        }).cancelableOnClickKeyBack(false).cancelableOnTouchOutside(false).show();
        // These preferences are written right after show(), not after the animation. chanceCount
        // is set to 1 rather than increased, so several unlocks in a row still leave a single
        // chance.
        prefs.put("isWatchVideoDone", true);
        prefs.put("isFromDialog", true);
        prefs.put("chanceCount", 1);
        EventBus.getDefault().post(new EventMessage(9));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GestureDetector receives every touch on clMain through onTouch.
        gestureDetector = new GestureDetector(this);
        ConstraintLayout clMain = this.findViewById(R.id.clMain);
        clMain.setOnTouchListener(this);
        // onDown returns false, so the detector alone would not claim ACTION_DOWN. A
        // long-clickable view consumes it in its own onTouchEvent, so the later move and up
        // events, which onFling needs, still arrive.
        clMain.setLongClickable(true);
    }

    /**
     * Non-cancelable dialog with two paths: tvOneMoney starts the single payment, and tvFreeMoney
     * shows the video tip on first use and the reward ad directly afterwards. Both paths end in
     * showUnlockSuccess.
     */
    public void showRechargeDialog() {
        trackEvent("002_.1.1.0_ad1");
        rechargeDialog = DialogBuilder.create(this).contentView(R.layout.dialog_recharge).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false).backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000)).bindData(dialog -> {
            TextView tvOneMoney = dialog.getView(R.id.tvOneMoney);
            String singleMoney = BFYConfig.getOtherParamsForKey("single_pay_money", "1");
            tvOneMoney.setText(String.format("%s%s", singleMoney, getString(R.string.one_change_buy)));
        }).addOnClickListener(R.id.tvOneMoney, (dialog, view) -> {
            trackEvent("006_.1.1.0_paid1");
            startSinglePay();
        }).addOnClickListener(R.id.tvFreeMoney, (dialog, view) -> {
            trackEvent("003_.1.1.0_ad2");
            if (!prefs.getBoolean("haveShowedVideoTip", false)) {//引导用户看视频
                showVideoAdTip();
                prefs.put("haveShowedVideoTip", true);
            } else {//显示过了
                showRewardAd();
            }
        }).onClickToDismiss(R.id.ivDismiss);
        rechargeDialog.show();
    }


    @Override
    public void onProPurchased(String productId) {
        super.onProPurchased(productId);
        PayUtil.setGoodInfo(vipProductId, vipProductName);
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money", "38"), () -> {
            EventBus.getDefault().post(new ToggleState(true));
            if (rechargeDialog != null && rechargeDialog.isShow()) {//关闭充值弹窗
                rechargeDialog.dismiss();
            }
            AppUtils.setVip(true);
            reportPayEvent(productId);
            dismissDialog();
            showVipDialog();
        });
    }

    @Override
    public void onRestorePurchase(String productId) {
        super.onRestorePurchase(productId);
        PayUtil.restorePay(this, () -> {
            EventBus.getDefault().post(new ToggleState(true));
            if (rechargeDialog != null && rechargeDialog.isShow()) {//关闭充值弹窗
                rechargeDialog.dismiss();
            }
            AppUtils.setVip(true);
            dismissDialog();
            showVipDialog();
        });
    }

    @Override
    public void showVipDialog() {
        // The VIP dialog's only exit is tvBeginUse, which returns to the main tab.
        DialogBuilder.create(this).contentView(R.layout.dialog_vip).cancelableOnClickKeyBack(false).cancelableOnTouchOutside(false).backgroundColorInt(ContextCompat.getColor(this, R.color.bg_70000)).addOnClickListener(R.id.tvBeginUse, (dialog, view) -> {
            dialog.dismiss();
            handleClickId(R.id.lnTabMain);
        }).show();
    }

    public final void showShareDialog() {
        DialogBuilder.create(this).contentView(R.layout.dialog_share).backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_80)).onClickToDismiss(R.id.ivDismiss).addOnClickListener(R.id.tvShare, (dialog, view) -> {
            BFYMethod.share(this);
            dialog.dismiss();
        }).show();
    }

    public final void showUpdateDialog(boolean forceUpdate) {
        // A forced update cannot be dismissed by back, by an outside tap or by the hidden close
        // icon, and tapping update leaves the dialog open. An optional update closes after
        // starting the download.
        DialogBuilder.create(this).contentView(R.layout.dialog_update).cancelableOnTouchOutside(!forceUpdate).cancelableOnClickKeyBack(!forceUpdate).backgroundColorRes(R.color.bg_90000).bindData(dialog -> {
            ImageView ivDismiss = dialog.getView(R.id.ivDismiss);
            if (forceUpdate) {
                ivDismiss.setVisibility(View.INVISIBLE);
            }
        }).onClickToDismiss(R.id.ivDismiss).onClick((dialog, view) -> {
            BFYMethod.updateApk(this);
            if (!forceUpdate) {
                dialog.dismiss();
            }
        }, R.id.tvUpdate).show();
    }

    public final void showLoadingDialog() {
        // Non-cancelable spinner with one full turn per second; the builder is stored so callbacks
        // can dismiss it.
        loadingDialog = DialogBuilder.create(this).contentView(R.layout.dialog_loading).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false).backgroundColorInt(getResources().getColor(R.color.bg_90000)).bindData(dialog -> {
            ImageView ivLoading = dialog.getView(R.id.ivLoading);
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
            ivLoading.startAnimation(rotateAnimation);
        });
        loadingDialog.show();
    }

    /**
     * These static helpers give the anonymous timer and ad callback in showRewardAd access to the
     * activity's dialogs and reward flags.
     */
    public static DialogBuilder getLoadingDialog(MainActivity activity) {
        return activity.loadingDialog;
    }

    public static boolean isRewardShown(MainActivity activity) {
        return activity.rewardShown;
    }

    public static boolean setRewardShown(MainActivity activity, boolean value) {
        activity.rewardShown = value;
        return value;
    }

    public static DialogBuilder getRechargeDialog(MainActivity activity) {
        return activity.rechargeDialog;
    }

    public static int getRewardStatus(MainActivity activity) {
        return activity.rewardStatus;
    }

    public static int setRewardStatus(MainActivity activity, int value) {
        activity.rewardStatus = value;
        return value;
    }

    public static void launchRewardAd(MainActivity activity) {
        activity.showRewardAd();
    }

    /**
     * Shows the loading dialog, starts the four-second fallback and requests a reward video. If
     * the ad shows, closing it grants the chance. If no ad shows, the fallback decides through
     * rewardStatus: the first failure shows a toast, and the next one unlocks anyway.
     */
    public final void showRewardAd() {
        showLoadingDialog();
        rewardTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + (l / 1000));
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                if (getRewardStatus(MainActivity.this) == 1) {
                    setRewardStatus(MainActivity.this, 0);
                    if (getRechargeDialog(MainActivity.this) != null) {
                        getRechargeDialog(MainActivity.this).dismiss();
                    }
                    setRewardShown(MainActivity.this, false);
                    showUnlockSuccess();
                } else {
                    ToastUtils.showLong(R.string.toast_ad_error);
                    setRewardStatus(MainActivity.this, 1);
                }
            }
        }.start();
        // Cleared before the request, so a true left over from an earlier ad cannot grant a chance
        // when this ad closes.
        setRewardShown(MainActivity.this, false);
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onCloseRewardVideo(boolean rewardVerify) {
                if (getLoadingDialog(MainActivity.this) != null && getLoadingDialog(MainActivity.this).isShow()) {
                    getLoadingDialog(MainActivity.this).dismiss();
                }
                if (isRewardShown(MainActivity.this)) {
                    trackEvent("005_.1.1.0_ad4");
                    getRechargeDialog(MainActivity.this).dismiss();//关闭充值弹窗
                    setRewardShown(MainActivity.this, false);
                    showUnlockSuccess();
                }
            }

            @Override
            public void onGetReward(boolean requestRewardSuccess, int rewardAmount, String rewardType, int reqCount, String msg) {
            }

            @Override
            public void onErrorRewardVideo(boolean isTimeOut, String timeoutMsg, int errorCode, boolean loadSuccess) {
                // An ad error only closes the loading dialog, 500 ms later; the fallback timer
                // keeps running and still settles the outcome.
                new Handler().postDelayed(() -> dismissLoadingDialog(), 500);

                // Only timeouts are reported to Umeng, with the error code stored as a string.
                if (!isTimeOut) return;
                Map<String, Object> map = new HashMap<>();
                map.put("google", String.valueOf(errorCode));
                MobclickAgent.onEventObject(MainActivity.this, "001_ad_error", map);
            }

            @Override
            public void onShowRewardVideo() {
                if (getLoadingDialog(MainActivity.this) != null && getLoadingDialog(MainActivity.this).isShow()) {
                    getLoadingDialog(MainActivity.this).dismiss();
                }
                // The ad is showing: the fallback timer must not unlock or report an error as well.
                rewardTimer.cancel();
                setRewardShown(MainActivity.this, true);
                trackEvent("004_.1.1.0_ad3");
            }
        });
    }

    /**
     * Runs only once a video tip has ever been shown. It cancels the pending hand-off to the
     * reward ad and closes the tip and loading dialogs.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (videoTipTimer != null) {
            videoTipTimer.cancel();
            videoTipDialog.dismiss();
            dismissLoadingDialog();
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Passes every touch on clMain to the detector, and the detector's result decides whether
        // the listener consumes the event.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register call in initData; closing Realm ends the
        // instance opened there.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (realm != null) realm.close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Code 10 hides the red dot set up in initData.
        if (event.getCode() == 10) {
            iv_point.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    /**
     * A swipe that ends more than 50 px to the left of its start (for example, 300 to 200 gives
     * 100) opens BlackActivity. This happens only after "firstShowBlack" has been stored as false,
     * because it defaults to true. The fling is never reported as consumed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1.getX() - e2.getX() > 50) {
            if (prefs.getBoolean("firstShowBlack", true)) return false;
            Intent intent = new Intent(this, BlackActivity.class);
            intent.putExtra("from_gesture", true);
            startActivity(intent);
        }

        return false;
    }

    @Override
    public void onTaskClick(CallTask task, int id) {

    }

    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    public long lastPressTime;

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastPressTime < 1000) {
            finish();
        } else {
            lastPressTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }

    /**
     * Pulses the center ring between 90% and 110% of its size around its center, 3 s each way,
     * reversing forever.
     */
    public final void startCenterRingAnim() {
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(3000);
        ivCenterRing.startAnimation(animation);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("rughg", "onResume: " + callMode);
        if (callMode == 1) {//普通来电
            ivGuideContent.setImageResource(R.mipmap.ic_guide_content);
        } else if (callMode == 2) {//微信来电
            ivGuideContent.setImageResource(R.mipmap.ic_guide_content_wechat);
        }
        clBlackGuideView.setVisibility(!prefs.getBoolean("showBlackGuide", false) ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("isUpdate", false)) {
            Intent intent2 = new Intent();
            intent2.setAction(Intent.ACTION_MAIN);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
