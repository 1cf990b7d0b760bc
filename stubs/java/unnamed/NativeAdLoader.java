// Stands in for Google Mobile Ads' AdLoader (native ads).
package unnamed;

import android.content.Context;

/** Loads nothing: the native ad never arrives. */
public class NativeAdLoader {
    public final AdLoaderBuilder builder;

    public NativeAdLoader(Context context, AdLoaderBuilder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequestInfo request) {
    }
}
