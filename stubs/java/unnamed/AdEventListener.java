// Stands in for Google Mobile Ads' AdListener (com.google.android.gms.ads.AdListener).
package unnamed;

/** Receives an ad's events; every handler is empty until a caller overrides it. */
public abstract class AdEventListener {
    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdImpression() {
    }
}
