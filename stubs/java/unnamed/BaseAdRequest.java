// Stands in for Google Mobile Ads' AdRequest and its internal request parameters.
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/** An ad request; only its extras are kept, as `params`, since nothing is ever fetched. */
public class BaseAdRequest {
    public final Bundle params;

    public BaseAdRequest(Context context, String str, Bundle bundle, Bundle bundle2, boolean z, Location location, int i, int i2, String str2, String str3) {
        params = bundle;
    }

    /** Builds an empty request. */
    public static class Builder {
        public AdRequestInfo build() {
            return new AdRequestInfo(null, null, new Bundle(), new Bundle(), false, null, -1, -1, null, null);
        }
    }
}
