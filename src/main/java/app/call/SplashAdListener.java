/*
 * Splash ad callback whose only action is skipNextPager, which sends the SplashActivity on to the
 * main screen through callGoToMain; errors, clicks and shows are ignored.
 */
package app.call;

import com.norvitor.mujf.hsy.SplashActivity;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class SplashAdListener implements SplashAdCallBack {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void skipNextPager() {
        SplashActivity.callGoToMain(activity);
    }

    @Override
    public void OnError(boolean bln, String string, int errorCode) {

    }

    @Override
    public void OnClick() {

    }

    @Override
    public void OnShow() {

    }
}
