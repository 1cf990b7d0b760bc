// Stands in for the Google Mobile Ads SDK's JavaScript message interface.
package unnamed;

import java.util.Map;

/** Sends a named message with parameters to an ad's script. */
public interface ScriptBridge {
    void call(String name, Map<String, String> params);
}
