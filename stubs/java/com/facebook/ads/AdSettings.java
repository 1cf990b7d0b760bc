// Stands in for Facebook Audience Network's AdSettings.
package com.facebook.ads;

/** Audience Network settings; a test device is only recorded. */
public class AdSettings {
    public static String testDevice;

    public static void addTestDevice(String deviceId) {
        testDevice = deviceId;
    }
}
