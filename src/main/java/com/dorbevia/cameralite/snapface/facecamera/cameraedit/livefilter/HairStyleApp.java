package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter;

import android.app.Application;
import android.content.Context;

import unnamed.MobileAdsSdk;

/** The application; the splash screen asks it for the one-time setup of the ads SDK. */
public class HairStyleApp extends Application {
    public static boolean initialized;

    public static void initialize(Context context) {
        if (initialized) {
            return;
        }
        // Set before the SDK call, so a later call returns at once even if this one throws
        // partway.
        initialized = true;
        MobileAdsSdk.getInstance().initialize(context.getApplicationContext(), "ca-app-pub-0000000000000000~0000000000", null);
    }
}
