/*
 * Builds an AdConfigLoader for the package and copies six of its fields into its own. It then
 * calls back with itself, which happens only when the loader delivers, on the main looper, after
 * this constructor has returned.
 */
package unnamed;

import android.content.Context;

/** The home screen's view of the house-ad config that AdConfigLoader fetches and keeps. */
public class AdSettings {
    public String network, interstitialId, bannerId, nativeId, bannerAdsUrl, popupAdsUrl;

    public interface Callback {
        void onLoaded(AdSettings adInfo);
    }

    public AdSettings(Context context, final Callback callback, String packageName) {
        // The loader itself is not kept; only the copied values stay on this object.
        new AdConfigLoader(context, new AdConfigLoader.Callback() {
            @Override
            public void onLoaded(AdConfigLoader config) {
                network = config.adType;
                interstitialId = config.interstitialUnitId;
                bannerId = config.bannerUnitId;
                nativeId = config.nativeUnitId;
                bannerAdsUrl = config.bannerAdsUrl;
                popupAdsUrl = config.popupAdsUrl;
                callback.onLoaded(AdSettings.this);
            }
        }, packageName);
    }
}
