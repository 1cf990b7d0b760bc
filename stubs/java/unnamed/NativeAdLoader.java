// Stands in for Google Mobile Ads' AdLoader (native ads).
package unnamed;

import android.content.Context;

/** Loads nothing: the native ad never arrives. */
public class NativeAdLoader {
    public NativeAdLoader(Context context, AdLoaderBuilder builder) {
    }

    public void loadAd(AdRequestInfo request) {
    }
}
