// Stands in for Fabric's Kit (io.fabric.sdk.android.Kit).
package unnamed;

/** A Fabric kit such as Crashlytics. */
public abstract class SdkKit {
}
