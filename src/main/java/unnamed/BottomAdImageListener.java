package unnamed;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.MainActivity;

/** Keeps the editor's popup ad image, shown full screen on save or discard. */
public class BottomAdImageListener implements Response.Listener<Bitmap> {
    public final MainActivity activity;

    public BottomAdImageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        // Only stored here; nothing is shown until the editor reads popupBitmap on save or
        // discard.
        activity.popupBitmap = bitmap;
    }
}
