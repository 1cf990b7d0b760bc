// Stands in for Crashlytics (com.crashlytics.android.Crashlytics); reports nothing.
package com.crashlytics.android;

import unnamed.SdkKit;

/** The crash-report kit given to Fabric. */
public class Crashlytics extends SdkKit {
}
