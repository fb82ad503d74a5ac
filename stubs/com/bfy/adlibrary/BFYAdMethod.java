package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bfy.adlibrary.impl.HomePopAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

/**
 * Stand-in for the maker's ad SDK (not fetched): no ad content. Each ad is reported, on the main
 * thread, as shown and closed, so the app's own code after the ad runs. Init does nothing.
 */
public class BFYAdMethod {
    public static void initAd(Context context, String appName, boolean isDebug, String adJson, boolean isVip) {
    }

    /** Splash: OnShow, then skipNextPager. */
    public static void showSplashAd(Activity activity, String adServer, String adJson, SplashAdCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callBack.OnShow();
            callBack.skipNextPager();
        });
    }

    /** Reward video: onShowRewardVideo, then onCloseRewardVideo(true). */
    public static void showRewardVideoAd(Activity activity, boolean isVerify, String adServer, String adJson, RewardVideoAdCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callBack.onShowRewardVideo();
            callBack.onCloseRewardVideo(true);
        });
    }

    /** Home pop ad: onShowHomePopAd, then onClickClose. */
    public static void showHomePopAd(Activity activity, String adServer, String adJson, boolean isVip, String popAd, HomePopAdCallback callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callBack.onShowHomePopAd();
            callBack.onClickClose();
        });
    }
}
