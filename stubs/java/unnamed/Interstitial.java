// Stands in for Google Mobile Ads' InterstitialAd under the name the home screen uses.
package unnamed;

import android.content.Context;

/** The home screen's interstitial; its ad is reached as `delegate`. */
public class Interstitial extends InterstitialAdHolder {
    public final Ad delegate = interstitial;

    public Interstitial(Context context) {
        super(context);
    }
}
