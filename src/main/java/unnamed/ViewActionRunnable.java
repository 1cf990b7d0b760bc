/*
 * When run, calls AdSignals.viewCollector.collect with the context, view and activity stored at
 * construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class ViewActionRunnable implements Runnable {
    public ViewActionRunnable(Context context, View adView, Activity activity) {
        this.context = context;
        this.view = adView;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            AdSignals.viewCollector.collect(this.context, this.view, this.activity);
        } catch (Exception e) {
            // Any Exception is passed to the error reporter with 2020 and -1 instead of leaving
            // run.
            AdSignals.errorReporter.report(2020, -1L, e);
        }
    }

    public final Context context;

    public final View view;

    public final Activity activity;

}
