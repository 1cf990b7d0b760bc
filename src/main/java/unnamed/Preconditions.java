/*
 * Provides static helpers. checkNotNull returns its argument or throws NullPointerException, with
 * the message text when one is given. The log helpers write under the tag "Ads". One shared,
 * non-cancelable progress dialog is kept in a static field.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

/** Argument checks, logging and the one progress dialog the screens share. */
public class Preconditions {
    public static ProgressDialog progressDialog;

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void logWarning(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void logError(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void showProgress(Context context) {
        // Dismisses any dialog still showing first, so progressDialog holds at most one at a time.
        hideProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so callers can test progressDialog == null
        // to know the progress has closed.
        progressDialog = null;
    }
}
