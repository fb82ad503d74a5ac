package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker's billing SDK (not fetched): no shop, so it answers unpaid. pay, restorePay
 * and checkOrderForHome never call their success callback, unless a test has called setTestPurchase.
 */
public class PayUtil {
    public interface PaySuccessCallBack {
        void onSuccess();
    }

    private static boolean testPurchase;

    /** TEST ONLY: makes the stand-in shop answer paid (callbacks posted on the main thread). Never called by the app. */
    public static void setTestPurchase(boolean paid) {
        testPurchase = paid;
    }

    public static void setGoodInfo(String goodId, String goodName) {
    }

    public static void pay(Activity activity, String money, PaySuccessCallBack callBack) {
        answer(callBack);
    }

    public static void restorePay(Activity activity, PaySuccessCallBack callBack) {
        answer(callBack);
    }

    public static void checkOrderForHome(Context context, Activity activity, String appId, String appSecret, String goodId,
                                         String goodName, String money, boolean isVip, PaySuccessCallBack callBack) {
        answer(callBack);
    }

    private static void answer(PaySuccessCallBack callBack) {
        if (testPurchase) new Handler(Looper.getMainLooper()).post(callBack::onSuccess);
    }
}
