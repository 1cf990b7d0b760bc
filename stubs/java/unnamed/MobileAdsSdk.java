// Stands in for Google Mobile Ads' MobileAds initialisation.
package unnamed;

import android.content.Context;

/** The SDK entry; initialising does nothing. */
public class MobileAdsSdk {
    public static final MobileAdsSdk instance = new MobileAdsSdk();

    public static MobileAdsSdk getInstance() {
        return instance;
    }

    /** The listener (no caller passes one) is not called. */
    public void initialize(Context context, String appId, Object listener) {
    }
}
