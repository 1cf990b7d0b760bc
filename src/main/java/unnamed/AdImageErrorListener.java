package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.MainActivity2;

/** Logs a failed fetch of the result screen's ad image; the screen goes on without it. */
public class AdImageErrorListener implements Response.ErrorListener {
    /**
     * The activity is not kept; only the error is logged.
     */
    public AdImageErrorListener(MainActivity2 activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("ads", "AdImage failed: " + error);
    }
}
