package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.HomeActivity;

/** Logs a failed fetch of the home screen's popup ad image; the screen goes on without it. */
public class PopupImageErrorListener implements Response.ErrorListener {
    /**
     * The activity is not kept. A failure is only logged, under the tag "ads".
     */
    public PopupImageErrorListener(HomeActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("ads", "PopupImage failed: " + error);
    }
}
