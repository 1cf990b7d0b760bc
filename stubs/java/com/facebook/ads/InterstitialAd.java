// Stands in for Facebook Audience Network's InterstitialAd.
package com.facebook.ads;

import android.content.Context;

/** An interstitial that never loads. */
public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }
}
