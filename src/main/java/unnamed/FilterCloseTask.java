/*
 * In the background, decodes the file whose path is at the top of undoStack. On the main thread,
 * it hides the filter panel with scale_down and slides the header, the bottom bar and the ad row
 * back to offset 0. It then resets the selected filter to the first one and makes the decoded
 * bitmap the current image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.R;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.MainActivity;

/** Closes the filter panel without keeping the filter: the last undo entry comes back. */
public class FilterCloseTask extends AsyncTask<Void, Void, Bitmap> {
    public final MainActivity activity;

    public FilterCloseTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // peek reads the newest path without removing it, so that entry stays available for later
        // undos.
        return BitmapFactory.decodeFile(activity.undoStack.peek());
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        activity.filterPanel.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_down));
        activity.filterPanel.setVisibility(View.GONE);
        activity.headerLayout.animate().translationY(0);
        activity.bl1.animate().translationY(0);
        activity.adLayout.animate().translationY(0);
        // The strip highlights the first entry, Original, the next time it opens.
        AppConstants.selectedFilter = 0;
        activity.bl.setVisibility(View.VISIBLE);
        activity.currentBitmap = bitmap;
        activity.mainImageView.setImageBitmap(bitmap);
        // fitImage runs after the new bitmap is set so it fits that image.
        activity.fitImage();
    }
}
