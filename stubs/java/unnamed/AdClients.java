// Stands in for Google Mobile Ads' client factory (the SDK's internal entry for ad loaders).
package unnamed;

import android.content.Context;

/** The one client factory, whose `loaderFactory` starts native ad loaders. */
public class AdClients {
    public static final AdClients instance = new AdClients();
    public final LoaderFactory loaderFactory = new LoaderFactory();

    public static class LoaderFactory {
        public AdLoaderBuilder newBuilder(Context context, String adUnitId, MediationAdapterFactory factory) {
            return new AdLoaderBuilder();
        }
    }
}
