package unnamed;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.MainActivity;

/** Shows the editor's top ad in `placeholderImage`; tapping it opens the ad's target. */
public class TopAdImageListener implements Response.Listener<Bitmap> {
    public final MainActivity activity;

    public TopAdImageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        // MainActivity.topAd is read when the response arrives, not when the request was sent, so
        // it must still be set then.
        AdImageListener.show(activity, activity.placeholderImage, bitmap, MainActivity.topAd.targetUrl);
    }
}
