// Stands in for Facebook Audience Network's InterstitialAd.
package com.facebook.ads;

import android.content.Context;

/** An interstitial that never loads unless a test sets `loaded`. */
public class InterstitialAd {
    public final String placementId;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
