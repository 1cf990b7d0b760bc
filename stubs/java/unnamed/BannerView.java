// Stands in for Google Mobile Ads' AdView (a banner).
package unnamed;

import android.content.Context;
import android.view.View;

/** A banner that never loads, so it stays empty and takes no room. */
public class BannerView extends View {
    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(BannerSize adSize) {
    }

    /**
     * Fetches nothing, unlike AdView's loadAd, which requests an ad.
     */
    public void loadAd(AdRequestData request) {
    }

    public void destroy() {
    }
}
