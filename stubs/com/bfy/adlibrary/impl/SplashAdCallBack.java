package com.bfy.adlibrary.impl;

/** Stand-in for the maker's ad SDK (not fetched): splash ad callbacks, as app.call.SplashAdListener implements them. */
public interface SplashAdCallBack {
    void skipNextPager();

    void OnError(boolean bln, String string, int errorCode);

    void OnClick();

    void OnShow();
}
