// Stands in for Fabric (io.fabric.sdk.android.Fabric); no crash report is ever sent.
package unnamed;

import android.content.Context;

/** Fabric set up with its kits; initialising keeps the instance and does nothing else. */
public class SdkInitializer {
    public static SdkInitializer instance;
    public final SdkKit[] kits;
    public final boolean debuggable;

    public SdkInitializer(SdkKit[] kits, boolean debuggable) {
        this.kits = kits;
        this.debuggable = debuggable;
    }

    public static void initialize(SdkInitializer sdk) {
        instance = sdk;
    }

    public static class Builder {
        public SdkKit[] kits;
        public boolean debuggable;

        public Builder(Context context) {
        }

        public SdkInitializer build() {
            return new SdkInitializer(kits, debuggable);
        }
    }
}
