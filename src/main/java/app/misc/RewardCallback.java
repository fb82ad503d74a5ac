package app.misc;

public interface RewardCallback {
    //广告成功展示调用的回调
    void onRewardSuccessShow();
}
