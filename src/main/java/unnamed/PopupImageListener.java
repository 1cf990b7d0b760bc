package unnamed;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.HomeActivity;

/** Keeps the home screen's popup ad image; the next pick then shows it full screen. */
public class PopupImageListener implements Response.Listener<Bitmap> {
    public final HomeActivity activity;

    public PopupImageListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        // Only stores the bitmap; a later response replaces an earlier one, and nothing redraws
        // now.
        activity.adBitmap = bitmap;
    }
}
