// Stands in for Google Mobile Ads' RewardedAd.
package unnamed;

/** A rewarded ad that is never ready unless a test sets `loaded`. */
public class RewardAdManager {
    public boolean loaded;

    public boolean isReady() {
        return loaded;
    }

    /** A ready ad is used up and reports opened and closed. */
    public void show(RewardedAdCallback callback) {
        if (!loaded) {
            return;
        }
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onRewardedAdClosed();
    }
}
