package com.bafenyi.zh.bafenyilib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

/**
 * Stand-in for the maker's SDK (not fetched): keeps its values in the app's SharedPreferences
 * (context given to BFYConfig.init).
 */
public class PreferenceUtil {
    private static SharedPreferences prefs() {
        return BFYConfig.getContext().getSharedPreferences("bfy_preference", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
