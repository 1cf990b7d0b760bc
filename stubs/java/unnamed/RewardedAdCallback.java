// Stands in for Google Mobile Ads' RewardedAdCallback.
package unnamed;

/** Receives a rewarded ad's events; every handler is empty until a caller overrides it. */
public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }
}
