/*
 * Finishes the smoothing screen. doInBackground does no work. onPostExecute, which AsyncTask runs
 * on the main thread, puts the activity's smoothedBitmap into its imageView and closes the shared
 * progress dialog.
 */
package unnamed;

import android.os.AsyncTask;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.SkinSmoothningActivity;

/** Shows the smoothed bitmap on the smoothing screen and closes the progress. */
public class SmoothResultTask extends AsyncTask<Void, Void, Void> {
    public final SkinSmoothningActivity activity;

    public SmoothResultTask(SkinSmoothningActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Reads smoothedBitmap as it stands when the task finishes.
        activity.imageView.setImageBitmap(activity.smoothedBitmap);
        Preconditions.hideProgress();
    }
}
