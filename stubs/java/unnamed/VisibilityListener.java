// Stands in for the Google Mobile Ads SDK's active view visibility listener.
package unnamed;

/** Told when an ad's visibility changes. */
public interface VisibilityListener {
    void onVisibilityChanged(VisibilityEvent visibilityEvent);
}
