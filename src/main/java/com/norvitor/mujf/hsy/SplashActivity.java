/*
 * Routes the first launch through two dialogs before the splash ad, and later launches straight to
 * the ad. The privacy notice is shown first. Refusing it closes the app, and agreeing stores the
 * flag and opens the permission notice. Either answer to the permission notice ends at
 * showSplashAd. After a request, this happens regardless of what the user granted. The ad's
 * listener then leaves via callGoToMain.
 */
package com.norvitor.mujf.hsy;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;

import app.call.SplashAdListener;
import app.misc.AdConfig;
import app.misc.DialogHelper;
import app.misc.PermissionCallback;
import app.misc.PrivacyDialogs;

/**
 * Launcher. On the first start the privacy notice must be agreed ("PhoneState", which also turns
 * on analytics in trackEvent), then the permission notice; then the splash ad leads to the home.
 */
public class SplashActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvCopyright)).setText(AdConfig.getCopyright(this));
        // The flag is written only on agreement, so a refused notice is asked again on the next
        // start.
        if (PreferenceUtil.getBoolean("PhoneState", false)) {
            showSplashAd();
            return;
        }
        PrivacyDialogs.showNoticeDialog(this, new PermissionCallback() {
            @Override
            public void onAgree() {
                PreferenceUtil.put("PhoneState", true);
                DialogHelper.showPermissionDialog(SplashActivity.this, 0, new PermissionCallback() {
                    @Override
                    public void onAgree() {
                        // Request code 1 is not checked on return; the result callback below shows
                        // the ad for any outcome.
                        ActivityCompat.requestPermissions(SplashActivity.this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1);
                    }

                    @Override
                    public void onRefuse() {
                        showSplashAd();
                    }
                });
            }

            @Override
            public void onRefuse() {
                // Refusing the privacy notice ends the launch without an ad or the home screen.
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are ignored, so denying both permissions still proceeds to the ad.
        showSplashAd();
    }

    public void showSplashAd() {
        // An empty string is passed when no "adJson" parameter is configured.
        BFYAdMethod.showSplashAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new SplashAdListener(this));
    }

    /**
     * Finishing the splash keeps back from returning to it from the home screen.
     */
    public static void callGoToMain(SplashActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
