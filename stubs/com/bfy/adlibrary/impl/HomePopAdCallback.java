package com.bfy.adlibrary.impl;

/** Stand-in for the maker's ad SDK (not fetched): home pop ad callbacks, as app.call.HomePopAdListener implements them. */
public interface HomePopAdCallback {
    void onShowHomePopAd();

    void onClickClose();

    void onCompleteHomePopAd();

    void getPopAdSuccess();
}
