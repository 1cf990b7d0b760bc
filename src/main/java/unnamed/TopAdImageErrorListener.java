package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.MainActivity;

/** Logs a failed fetch of the editor's top ad image; the screen goes on without it. */
public class TopAdImageErrorListener implements Response.ErrorListener {
    /**
     * The activity is not kept. A failure is only logged, under the tag "ads".
     */
    public TopAdImageErrorListener(MainActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("ads", "TopAdImage failed: " + error);
    }
}
