/*
 * Sets up process-wide services once per app start. Touch-scale effects are configured when the
 * class loads, and MultiDex is installed when the base context attaches. onCreate then brings up
 * storage, utilities, the BFY config, ads and crash reporting. The class also keeps the single
 * instance and a shared MediaPlayer field: a foreground listener fills that player with a looping
 * raw sound when the app goes to the background, and stops and releases it when the app returns.
 */
package com.norvitor.mujf.hsy.app;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import androidx.multidex.MultiDex;

import com.norvitor.mujf.hsy.R;
import com.blankj.utilcode.util.AppUtils;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.tencent.bugly.crashreport.CrashReport;

import app.misc.AdConfig;
import app.misc.LifecycleForegroundDetector;
import com.blankj.utilcode.util.Utils;
import com.lky.toucheffectsmodule.TouchEffectsManager;
import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

import io.realm.Realm;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before that.
     */
    public static MyApplication instance;

    static {
        // Runs once at class load, before any activity exists: every view type gets the scale
        // effect and lists get none.
        TouchEffectsManager.build(TouchEffectsWholeType.SCALE)
                .addViewType("ALL")
                .setListWholeType(TouchEffectsWholeType.NONE);
    }

    public MediaPlayer mediaPlayer;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes from secondary dex files can load on older
        // platform versions.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        Utils.init(this);
        instance = this;
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID", "YOUR_BFY_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "xiaomi", this);
        // The ad setup source depends on the package name: one specific package reads the adJson
        // parameter from BFYConfig (empty string if absent), and all others use AdConfig. Because
        // of that, BFYConfig.init has to run first.
        if (getPackageName().equals("com.osa.manwx.wyrai")) {
            BFYAdMethod.initAd(this, AppUtils.getAppName() + "_android", true, BFYConfig.getOtherParamsForKey("adJson", ""), false);

        } else {
            BFYAdMethod.initAd(this, AppUtils.getAppName() + "_android", true, AdConfig.getAdConfig(this), false);

        }

        new LifecycleForegroundDetector().register(this, new LifecycleForegroundDetector.ForegroundListener() {
            @Override
            public void onForeground() {
                // The null check covers a foreground event with no sound playing, such as after a
                // failed create in onBackground.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

            @Override
            public void onBackground() {
                try {
                    // Any exception while creating or starting the player is only printed, so the
                    // app carries on silently without the sound.
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.no_notice);
                    // 设置循环播放
                    mediaPlayer.setLooping(true);
                    // 开始播放
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);


    }
}
