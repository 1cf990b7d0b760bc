// Stands in for Google Mobile Ads' InterstitialAd (the editor's name for it); no ad is ever fetched.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen ad that never loads unless a test marks `interstitial.loaded`. */
public class InterstitialAdHolder {
    public final Ad interstitial = new Ad();

    public InterstitialAdHolder(Context context) {
    }

    /**
     * Ignored, so a second call passes; InterstitialAd throws when the ID is set twice.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdEventListener listener) {
        interstitial.listener = listener;
    }

    public boolean isLoaded() {
        return interstitial.loaded;
    }

    /** The ad itself: loads (never) and shows. */
    public static class Ad {
        public AdEventListener listener;
        public boolean loaded;

        /** Nothing is fetched, so the ad stays unloaded. */
        public void loadAd(Object request) {
        }

        /** A loaded ad is used up; opened and closed reach the listener set when the main looper runs them. */
        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdOpened();
                    listener.onAdClosed();
                }
            });
        }
    }
}
