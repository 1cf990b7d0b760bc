// Stands in for the Google Mobile Ads SDK's ad web view, seen through its script interface.
package unnamed;

/** An ad web view that takes script messages. */
public interface WebViewBridge extends ScriptBridge {
}
