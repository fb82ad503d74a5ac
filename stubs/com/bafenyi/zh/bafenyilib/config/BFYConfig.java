package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's SDK (not fetched): no remote configuration. Remote parameters answer the
 * caller's default, there are no more-app pictures, the ids are those given to init.
 */
public class BFYConfig {
    private static Context context;
    private static String appId;
    private static String appSecret;
    private static final List<String> moreAppPics = new ArrayList<>();

    public static void init(String appName, String packageName, String appId, String appSecret, String versionName,
                            String versionCode, String channel, Application application) {
        context = application.getApplicationContext();
        BFYConfig.appId = appId;
        BFYConfig.appSecret = appSecret;
    }

    /** The application context given to init (used by PreferenceUtil). */
    public static Context getContext() {
        return context;
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        return defaultValue;
    }

    public static String getAdServer() {
        return "";
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    public static String getStatisticalAppSecret() {
        return appSecret;
    }

    public static List<String> getMoreAppPics() {
        return moreAppPics;
    }
}
