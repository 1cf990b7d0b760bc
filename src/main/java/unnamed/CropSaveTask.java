/*
 * Saves a crop in three steps. On the main thread, onPreExecute shows the progress overlay and
 * takes the cropped bitmap from the view. doInBackground writes it as a PNG into the private
 * Images folder, and onPostExecute hides the overlay and passes the path to the screen's
 * CropHelper. The activity must be a CropActivity or a StartCropActivity, since any other kind
 * fails the cast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.R;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.CropActivity;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.StartCropActivity;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves the crop frame's region under getDir("Images") and hands the file to the screen's CropHelper. */
public class CropSaveTask extends AsyncTask<Void, Void, String> {
    public final Activity activity;
    public final CropHelper helper;
    public Bitmap cropped;

    public CropSaveTask(Activity activity) {
        this.activity = activity;
        // A CropActivity must already have set its cropHelper by this point.
        helper = activity instanceof CropActivity ? ((CropActivity) activity).cropHelper
                : StartCropActivity.getCropHelper((StartCropActivity) activity);
    }

    @Override
    protected void onPreExecute() {
        activity.findViewById(R.id.progressrel).setVisibility(View.VISIBLE);
        // The crop is taken from the view on the main thread, so the background step only works
        // with the bitmap.
        cropped = ((CropImageView) activity.findViewById(R.id.cropImageView)).getCroppedBitmap();
    }

    @Override
    protected String doInBackground(Void... voids) {
        // With no crop there is no file, so onPostExecute hands nothing on and the screen stays
        // open.
        if (cropped == null) return null;
        File file = new File(activity.getDir("Images", Context.MODE_PRIVATE),
                "snap_crop" + System.currentTimeMillis() + ImageSettings.extension);
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        activity.findViewById(R.id.progressrel).setVisibility(View.GONE);
        // A null path means the save failed, so the overlay closes and the screen stays open.
        if (path != null) helper.deliver(path);
    }
}
