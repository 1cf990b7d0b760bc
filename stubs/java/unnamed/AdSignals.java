// Stands in for the Google Mobile Ads SDK's signal collection: its view signal collector and error reporter.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

/** Where ad view signals go, and where their failures are reported. */
public final class AdSignals {
    /** Collects signals of an ad view. */
    public interface ViewCollector {
        void collect(Context context, View view, Activity activity);
    }

    /** Reports a failure with its code. */
    public interface ErrorReporter {
        void report(int code, long value, Throwable error);
    }

    /** Collects nothing: no ads SDK runs here. */
    public static ViewCollector viewCollector = (context, view, activity) -> { };

    /** Logs the failure. */
    public static ErrorReporter errorReporter = (code, value, error) -> Log.w("AdSignals", "signal error " + code, error);
}
