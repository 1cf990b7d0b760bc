// Stands in for Fabric (io.fabric.sdk.android.Fabric); no crash report is ever sent.
package unnamed;

import android.content.Context;

/** Fabric set up with its kits; initialising does nothing. */
public class SdkInitializer {
    public static void initialize(SdkInitializer sdk) {
    }

    public static class Builder {
        public SdkKit[] kits;
        public boolean debuggable;

        public Builder(Context context) {
        }

        public SdkInitializer build() {
            return new SdkInitializer();
        }
    }
}
