/*
 * Forwards each visibility change to the web bridge as an onAdVisibilityChanged call with a single
 * isVisible parameter.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Visibility listener that forwards events to the webview
 */
public final class VisibilityForwarder implements VisibilityListener {

    public final WebViewBridge webBridge;

    @Override
    public final void onVisibilityChanged(VisibilityEvent visibilityEvent) {
        ScriptBridge bridge = webBridge;
        Map<String, String> params = new HashMap<>();
        // The bridge expects the string "1" when the view is visible and "0" when it is hidden.
        params.put("isVisible", visibilityEvent.visible ? "1" : "0");
        bridge.call("onAdVisibilityChanged", params);
    }

    public VisibilityForwarder(WebViewBridge webViewBridge) {
        webBridge = webViewBridge;
    }
}
