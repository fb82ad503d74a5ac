package com.bfy.adlibrary.impl;

/** Stand-in for the maker's ad SDK (not fetched): reward video callbacks, as the app's anonymous classes implement them. */
public interface RewardVideoAdCallBack {
    void onErrorRewardVideo(boolean isTimeOut, String msg, int errorCode, boolean loadSuccess);

    void onShowRewardVideo();

    void onCloseRewardVideo(boolean rewardVerify);

    void onGetReward(boolean requestRewardSuccess, int rewardAmount, String rewardType, int reqCount, String msg);
}
