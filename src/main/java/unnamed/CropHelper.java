package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.R;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.MainActivity;

/** Hands a saved crop on: to the editor (StartCropActivity) or back to the caller (CropActivity). */
public class CropHelper {
    public final Activity activity;
    /** True when the crop goes back to the screen that asked for it. */
    public final boolean forResult;

    public CropHelper(Activity activity, boolean forResult) {
        this.activity = activity;
        this.forResult = forResult;
    }

    /** Returns the path as extra "myResult", or opens the editor with it as extra "picture"; closes the screen. */
    public void deliver(String path) {
        if (forResult) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("myResult", path));
        } else {
            // The editor gets the file through extra "picture", not "myResult".
            activity.startActivity(new Intent(activity, MainActivity.class).putExtra("picture", path));
        }
        // overridePendingTransition follows finish, so the slide-out applies to this screen's
        // exit.
        activity.finish();
        activity.overridePendingTransition(0, R.anim.slide_out);
    }
}
