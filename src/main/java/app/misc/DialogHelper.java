/*
 * Shows the app's modal dialogs through DialogBuilder and runs rewarded-video ads.
 * showPermissionDialog explains a permission request, then stores a flag for its type on either
 * answer, so later calls for that type only show a toast. showRewardAd checks the network, shows
 * the loading dialog, starts a 4-second CountDownTimer and asks the ad library for a video. The
 * show callback stops that timer, and the close callback runs the reward. The new-pack dialog and
 * its follow-up use showRewardAd to add 3 to a stored chance count and post EventMessage(9).
 * Static fields hold the loading dialog, timer and ad state shared by every call.
 */
package app.misc;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvitor.mujf.hsy.BaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.fadai.particlesmasher.ParticleSmasher;
import com.norvitor.mujf.hsy.R;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import smash.anim.SmashAnimator;

import org.greenrobot.eventbus.EventBus;

import dialog.layer.AnimatorFactory;
import dialog.layer.DialogBuilder;
import dialog.layer.DialogLayer;

public class DialogHelper {
    /**
     * Guards against stacking permission dialogs; it is set before show and cleared again in
     * onDismiss.
     */
    public static boolean isShowing = false;

    //检查网络连接，是否可以上网
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // Any exception while querying the connectivity service, a SecurityException included,
        // counts as offline.
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // The network must be both connected and available; a network that is still connecting
            // returns false.
            if (info != null && info.isConnected() && info.isAvailable()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    //启动权限
    public static void showPermissionDialog(BaseActivity context, int type, PermissionCallback callback) {
        // Types 0 to 4 each have their own preference key. Once it is set, the call shows a toast
        // pointing to system settings and returns with no dialog. Other type values skip this
        // check entirely.
        switch (type) {
            case 0:
                boolean is_splash_phone = PreferenceUtil.getBoolean("is_splash_phone", false);
                if (is_splash_phone) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 1:
                boolean is_home_location = PreferenceUtil.getBoolean("is_home_location", false);
                if (is_home_location) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 2:
                boolean is_shard_Activity = PreferenceUtil.getBoolean("is_Shard_Activity", false);
                if (is_shard_Activity) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 3:
                boolean is_setting = PreferenceUtil.getBoolean("is_SettingFragment", false);
                if (is_setting) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 4:
                boolean is_wall_paper = PreferenceUtil.getBoolean("is_WallPaperActivity", false);
                if (is_wall_paper) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
        }
        // The flag is cleared again in onDismiss, so this blocks a second call while the first
        // dialog is up.
        if (isShowing) return;
        // The flag is set before show, so a call that comes in while the dialog is animating in is
        // also blocked.
        isShowing = true;
        DialogBuilder builder = DialogBuilder.create(context);
        builder.contentView(R.layout.dialog_permission);
        // With touch-outside and back-key cancel turned off, the dialog closes only through its
        // two buttons, and both clear isShowing through onDismiss.
        builder.cancelableOnTouchOutside(false);
        builder.cancelableOnClickKeyBack(false);
        builder.backgroundColorInt(context.getResources().getColor(R.color.color_000000_80));
        builder.gravity(Gravity.CENTER);
        builder.onVisibleChangeListener(new DialogLayer.DialogStateListener() {
            @Override
            public void onShow(DialogBuilder dialog) {
            }

            @Override
            public void onDismiss(DialogBuilder dialog) {
                isShowing = false;
            }
        });
        builder.contentAnimator(new DialogLayer.DialogAnimListener() {
            @Override
            public Animator inAnim(View dialogRootView) {
                return AnimatorFactory.createScaleInAnimator(dialogRootView);
            }

            @Override
            public Animator outAnim(View dialogRootView) {
                return AnimatorFactory.createScaleOutAnimator(dialogRootView);
            }
        });
        // For a type outside 0 to 4, no case matches and tvContent keeps the text from the layout.
        builder.bindData(dialog -> {
            TextView tvContent = dialog.getView(R.id.tvContent);
            switch (type) {
                case 1:
                    tvContent.setText("存储权限：用于缓存录音文件。\n" + "录音权限：用于录取声音信息。");
                    break;
                case 2:
                    tvContent.setText("联系人权限：用于设置真实联系人姓名");
                    break;
                case 3:
                    tvContent.setText("存储权限：用于设置本地头像资源");
                    break;
                case 4:
                    tvContent.setText("存储权限：用于图片的保存与分享功能！");
                    break;
                case 0:
                    tvContent.setText("存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n\n" +
                            "读取电话状态权限：用于综合判断检测及防范安全事件、诈骗监测、存档和备份。如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您继续使用。\n");
                    break;
            }
        });
        builder.onClick(new DialogLayer.DialogClickListener() {
            @Override
            public void onClick(DialogBuilder dialog, View v) {
                // The double-click guard drops a rapid second tap, so onAgree does not run twice.
                if (BaseActivity.isDoubleClick()) {
                    return;
                }
                // The callback runs before dismiss, and the type's flag is stored after it. Both
                // buttons store the same flag, so answering either way stops this dialog from
                // showing for that type again.
                callback.onAgree();
                dialog.dismiss();
                switch (type) {
                    case 0:
                        PreferenceUtil.put("is_splash_phone", true);
                        break;
                    case 1:
                        PreferenceUtil.put("is_home_location", true);
                        break;
                    case 2:
                        PreferenceUtil.put("is_Shard_Activity", true);
                        break;
                    case 3:
                        PreferenceUtil.put("is_SettingFragment", true);
                        break;
                    case 4:
                        PreferenceUtil.put("is_WallPaperActivity", true);
                        break;
                }
            }
        }, R.id.tvKnow);
        builder.onClick(new DialogLayer.DialogClickListener() {
            @Override
            public void onClick(DialogBuilder dialog, View v) {
                if (BaseActivity.isDoubleClick()) {
                    return;
                }
                // Refusing stores the same per-type flag as agreeing; only the callback method
                // differs.
                callback.onRefuse();
                dialog.dismiss();
                switch (type) {
                    case 0:
                        PreferenceUtil.put("is_splash_phone", true);
                        break;
                    case 1:
                        PreferenceUtil.put("is_home_location", true);
                        break;
                    case 2:
                        PreferenceUtil.put("is_Shard_Activity", true);
                        break;
                    case 3:
                        PreferenceUtil.put("is_SettingFragment", true);
                        break;
                    case 4:
                        PreferenceUtil.put("is_WallPaperActivity", true);
                }
            }
        }, R.id.tRefuse);
        builder.show();
    }


    /**
     * Holds the loading dialog while it is shown; a second showLoadingDialog call closes the
     * earlier one first, and dismissLoading lets it go.
     */
    public static DialogBuilder loadingDialog; //loading弹框
    @SuppressLint("StaticFieldLeak")
    public static int rewardState = 0; //广告是否展示成功
    /**
     * Shared by all showRewardAd calls; a new call cancels the old timer first.
     */
    public static CountDownTimer timer;
    /**
     * Reset to false on each showRewardAd call and set true in onShowRewardVideo. The close
     * callback grants the reward only when it is true, so closing an ad that never showed grants
     * nothing.
     */
    public static boolean rewardShown;	//是否有激励视频展示

    /**
     * 隐藏loading弹框
     */
    public static void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
        // Cleared even when nothing was open, so repeated calls do nothing.
        loadingDialog = null;
    }

    //加载动画
    public static void showLoadingDialog(Activity activity) {
        // Closes any earlier loading dialog, so loadingDialog always refers to the one on screen.
        dismissLoading();
        DialogBuilder builder = DialogBuilder.create(activity);
        builder.contentView(R.layout.dialog_loading);
        builder.cancelableOnTouchOutside(false);
        builder.cancelableOnClickKeyBack(false);
        builder.backgroundColorInt(activity.getResources().getColor(R.color.bg_90000));
        builder.bindData(dialog -> {
            ImageView ivLoading = dialog.getView(R.id.ivLoading);
            // Turns 0 to 360 degrees around the view's center (pivots at 0.5 of its own size), one
            // turn per 1000 ms, restarting forever at a constant speed.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            ivLoading.startAnimation(rotateAnimation);
        });
        loadingDialog = builder;
        builder.show();
    }

    public static void showNewPackDialog(Context activity) {
        // dialog_new_pack becomes true only after a reward, so once the ad has paid out this
        // dialog never appears again.
        if (PreferenceUtil.getBoolean("dialog_new_pack", false)) return;
        DialogBuilder builder = DialogBuilder.create(activity);
        builder.contentView(R.layout.dialog_new_pack);
        builder.cancelableOnTouchOutside(false);
        builder.cancelableOnClickKeyBack(false);
        builder.backgroundColorInt(activity.getResources().getColor(R.color.color_000000_80));
        builder.gravity(Gravity.CENTER);
        builder.contentAnimator(new DialogLayer.DialogAnimListener() {
            @Override
            public Animator inAnim(View dialogRootView) {
                return AnimatorFactory.createSlideInAnimator(dialogRootView);
            }

            @Override
            public Animator outAnim(View dialogRootView) {
                return AnimatorFactory.createSlideOutAnimator(dialogRootView);
            }
        });
        // Closing the first offer leads straight to the second one in showNewWlDialog.
        builder.addOnClickListener(R.id.iv_close, (dialog, v) -> {
            dialog.dismiss();
            showNewWlDialog(activity);
        });
        // The reward callback sets dialog_new_pack, adds 3 chances, posts EventMessage(9) for
        // listeners and closes this dialog.
        builder.addOnClickListener(R.id.tv_watch_ad, (dialog, v) -> DialogHelper.showRewardAd((Activity) activity, false, BFYConfig.getOtherParamsForKey("adJson", ""), () -> {
            PreferenceUtil.put("dialog_new_pack", true);
            // This is a read-then-write with a default of 0, so the first grant stores 3 and a
            // stored 2 becomes 5.
            SPUtils.getInstance().put("chanceCount", SPUtils.getInstance().getInt("chanceCount", 0)+3);
            Log.e("23143144", "onClick: "+ SPUtils.getInstance().getInt("chanceCount", 0));
            EventBus.getDefault().post(new EventMessage(9));
            if (dialog != null) dialog.dismiss();
        }, 5));

        builder.show();
    }

    public static void showNewWlDialog(Context activity) {
        DialogBuilder builder = DialogBuilder.create(activity);
        builder.contentView(R.layout.dialog_new_wl);
        builder.cancelableOnTouchOutside(false);
        builder.cancelableOnClickKeyBack(false);
        builder.backgroundColorInt(activity.getResources().getColor(R.color.color_000000_80));
        builder.gravity(Gravity.CENTER);
        builder.contentAnimator(new DialogLayer.DialogAnimListener() {
            @Override
            public Animator inAnim(View dialogRootView) {
                return AnimatorFactory.createSlideInAnimator(dialogRootView);
            }

            @Override
            public Animator outAnim(View dialogRootView) {
                return AnimatorFactory.createSlideOutAnimator(dialogRootView);
            }
        });
        // Dismisses without storing dialog_new_pack, so showNewPackDialog can offer again on a
        // later call.
        builder.addOnClickListener(R.id.tvNotShow, (dialog, v) -> {
            dialog.dismiss();
        });
        builder.addOnClickListener(R.id.tvKnow, (dialog, v) -> {
            DialogHelper.showRewardAd((Activity) activity, false, BFYConfig.getOtherParamsForKey("adJson", ""), () -> {
                SPUtils.getInstance().put("chanceCount", SPUtils.getInstance().getInt("chanceCount", 0)+3);
                Log.e("23143144", "onClick: "+ SPUtils.getInstance().getInt("chanceCount", 0));
                // This grant matches the new-pack dialog's and also sets dialog_new_pack, so the
                // first offer is not shown again.
                PreferenceUtil.put("dialog_new_pack", true);
                EventBus.getDefault().post(new EventMessage(9));
                if (dialog != null) dialog.dismiss();
            }, 5);
        });

        builder.show();
    }

    public static void showRewardAd(Activity activity, boolean is_login, String ads, RewardCallback callback, int userJun) {
        // A finishing activity gets no loading dialog and no ad.
        if (activity.isFinishing()) {
            return;
        }
        //检查网络
        if (!isNetworkAvailable(activity)) {
            ToastUtils.showShort("网络未连接，请连接网络！");
            return;
        }
        //开启loading图
        showLoadingDialog(activity);

        // Cancelling the previous countdown keeps it from closing the new loading dialog or
        // running an earlier call's callback when it ends.
        if (timer != null) timer.cancel();
        // Runs 4000 ms with a tick every 1000 ms; onTick only logs the whole seconds left, so 3999
        // ms logs 3.
        timer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                try {
                    // Reached only if onShowRewardVideo did not cancel the timer within 4 seconds.
                    // A matching rewardState runs the reward; otherwise a toast asks to retry and
                    // rewardState becomes 1. For example, is_login false with state 0 gives the
                    // toast and state 1.
                    dismissLoading();
                    if (rewardState == (is_login ? 1 : 2)) {
                        rewardState = 0;
                        callback.onRewardSuccessShow();

                    } else {
                        Toast.makeText(activity, "数据异常，请重试", Toast.LENGTH_SHORT).show();
                        rewardState = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

        rewardShown = false;

        // The ad request starts after the timer, so the countdown covers the whole wait for the
        // video.
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(), ads, new RewardVideoAdCallBack() {
            @Override
            public void onErrorRewardVideo(boolean isLast, String s, int i, boolean b1) {

            }

            @Override
            public void onShowRewardVideo() {
                rewardShown = true;
                //播放成功
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rewardState = 0;
                        timer.cancel();
                        try {
                            dismissLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onCloseRewardVideo(boolean b) {
//                广告关闭后逻辑
                if (rewardShown) {
                    // new Handler() uses the Looper of the thread that delivers the close event;
                    // the reward and the success dialog run 100 ms later on it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rewardState = 0;
                            callback.onRewardSuccessShow();
                            showUnlockSuccess(activity);
                        }
                    }, 100);
                }
            }

            @Override
            public void onGetReward(boolean b, int i, String s, int i1, String s1) {

            }
        });

    }

    /**
     * Shows a fixed success tip. After 1500 ms it clears the root background and breaks the
     * content into particles, dismissing the dialog when the animation ends.
     */
    public static void showUnlockSuccess(Activity activity) {
        DialogBuilder builder = DialogBuilder.create(activity);
        builder.contentView(R.layout.view_unlock_success);
        builder.contentAnimator(new DialogLayer.DialogAnimListener() {
            @Override
            public Animator inAnim(View dialogRootView) {
                return AnimatorFactory.createScaleInAnimator(dialogRootView);
            }

            @Override
            public Animator outAnim(View dialogRootView) {
                return AnimatorFactory.createScaleOutAnimator(dialogRootView);
            }
        });
        builder.bindData(dialog -> {
            TextView tvTips = dialog.getView(R.id.tv_tips);
            tvTips.setText("恭喜获得3次来电次数");
            ConstraintLayout clContent = dialog.getView(R.id.clContent);
            FrameLayout clRootView = dialog.getView(R.id.clRootView);

            clContent.postDelayed(() -> {
                // Color 0 is fully transparent, so only the particle effect stays visible over the
                // screen.
                clRootView.setBackgroundColor(0);
                SmashAnimator animator = new ParticleSmasher(activity).with(clContent);
                animator.setStyle(2);
                animator.addAnimatorListener(new SmashAnimator.SmashEndListener() {
                    @Override
                    public void onAnimatorEnd() {
                        super.onAnimatorEnd();
                        // Dismissing here, in the end listener, waits until the particles have
                        // finished before the dialog closes.
                        dialog.dismiss();
                    }
                });
                animator.start();
            }, 1500);
        });
        builder.cancelableOnClickKeyBack(false);
        builder.cancelableOnTouchOutside(false);
        builder.show();
    }


}
