// Stands in for Facebook Audience Network's AudienceNetworkAds.
package com.facebook.ads;

import android.content.Context;

/** Audience Network's start; nothing to start here. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
