// Stands in for Facebook Audience Network's AdSettings.
package com.facebook.ads;

/** Audience Network settings; a test device changes nothing here. */
public class AdSettings {
    public static void addTestDevice(String deviceId) {
    }
}
