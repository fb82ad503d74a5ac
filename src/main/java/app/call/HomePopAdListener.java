/*
 * Receives home pop-up ad events for MainActivity. Showing and successful loading are only logged;
 * closing the ad and completing it both lead to the same step, offering the new-pack dialog to
 * users who are not VIP.
 */
package app.call;

import android.util.Log;

import com.norvitor.mujf.hsy.MainActivity;
import com.bfy.adlibrary.impl.HomePopAdCallback;

import app.misc.AppUtils;
import app.misc.DialogHelper;

public class HomePopAdListener implements HomePopAdCallback {

    public final MainActivity activity;

    public HomePopAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowHomePopAd() {
        Log.e("421412414", "onCompleteHomePopAd: 1");
    }

    @Override
    public void onClickClose() {
        // runOnUiThread runs the block on the activity's main thread, at once if already there, so
        // the dialog is built on the UI thread whichever thread delivers the callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!AppUtils.isVip()) {
                    DialogHelper.showNewPackDialog(
                            activity
                    );
                }
            }
        });
    }

    @Override
    public void onCompleteHomePopAd() {
        Log.e("421412414", "onCompleteHomePopAd: 3");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!AppUtils.isVip()) {
                    DialogHelper.showNewPackDialog(
                            activity
                    );
                }
            }
        });
    }

    @Override
    public void getPopAdSuccess() {
        Log.e("421412414", "onCompleteHomePopAd: 2");
    }
}
