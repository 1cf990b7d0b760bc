// Stands in for Volley's VolleyLog.
package unnamed;

import android.util.Log;

/** Debug log of the cache. */
public final class Logger {
    public static void log(String prefix, String message) {
        Log.d("Volley", prefix + message);
    }
}
