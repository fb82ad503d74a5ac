package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;

/**
 * Stand-in for the maker's SDK (not fetched): ads shown and not under review (so purchase checks stay
 * in force), no update ("none"), no score/share prompt; openUrl opens the stand-in WebActivity naming
 * the page; share/score/updateApk start the real share and market intents.
 */
public class BFYMethod {
    public interface ScoreOrShareCallBack {
        void onShowActiveWindow(Enum.ShowActiveWindowType showActiveWindowType);
    }

    public interface UpdateTypeCallBack {
        void onUpdateType(Enum.ShowUpdateType showUpdateType);
    }

    public static boolean isShowAdState() {
        return true;
    }

    public static boolean isReviewState() {
        return false;
    }

    public static void openUrl(BFYBaseActivity activity, Enum.UrlType urlType) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("title", urlType.label));
    }

    public static void showScoreOrShare(Activity activity, Fragment fragment, ScoreOrShareCallBack callBack) {
    }

    public static void getUpdateType(boolean isHome, boolean isManual, UpdateTypeCallBack callBack) {
        callBack.onUpdateType(Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    public static void share(Activity activity) {
        String name = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, name + " market://details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(send, name));
    }

    public static void score(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** No update is ever offered; the update button opens the market page, as score does. */
    public static void updateApk(Activity activity) {
        score(activity);
    }

    /** The versions of the maker's SDK entries in a list of Gradle dependency lines, joined by " / ". */
    public static String getRelyVersion(String[] dependencies) {
        StringBuilder sb = new StringBuilder();
        for (String line : dependencies) {
            if (!line.contains("Bafenyi")) continue;
            String dep = line.substring(line.indexOf('\'') + 1, line.lastIndexOf('\''));
            sb.append(sb.length() > 0 ? " / " : "").append(dep.substring(dep.lastIndexOf(':') + 1));
        }
        return sb.toString();
    }

    /** Hides the views while there are no more-app pictures (always, in this stand-in). */
    public static void setShowMoreApp(View... views) {
        if (!BFYConfig.getMoreAppPics().isEmpty()) return;
        for (View view : views) view.setVisibility(View.GONE);
    }
}
