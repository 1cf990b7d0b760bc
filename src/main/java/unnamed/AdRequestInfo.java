/*
 * Adds nothing to BaseAdRequest: its one constructor hands all ten arguments unchanged to the
 * parent constructor.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class AdRequestInfo extends BaseAdRequest {

    public AdRequestInfo(Context context, String str, Bundle bundle, Bundle bundle2, boolean z, Location location, int i, int i2, String str2, String str3) {
        super(context, str, bundle, bundle2, z, location, i, i2, str2, str3);
    }
}
