package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.HomeActivity;

/** Logs a failed fetch of the home screen's banner ad image; the screen goes on without it. */
public class BannerImageErrorListener implements Response.ErrorListener {
    /**
     * The activity is not kept; a failure leaves the preview and install button as they were.
     */
    public BannerImageErrorListener(HomeActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("ads", "BannerImage failed: " + error);
    }
}
