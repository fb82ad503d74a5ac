package app.misc;

/**
 * Has a single method, so it can be given as a lambda.
 */
public interface RewardCallback {
    void onRewardSuccessShow();
}
