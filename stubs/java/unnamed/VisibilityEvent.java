// Stands in for the Google Mobile Ads SDK's active view event.
package unnamed;

/** An ad's visibility change. */
public class VisibilityEvent {
    public final boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
