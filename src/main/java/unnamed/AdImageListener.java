package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.MainActivity2;

/** Shows the result screen's ad in `imageView`; tapping it opens the ad's target. */
public class AdImageListener implements Response.Listener<Bitmap> {
    public final MainActivity2 activity;

    public AdImageListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        // currentAd is read when the image arrives, so it must be set before the request
        // completes.
        show(activity, activity.imageView, bitmap, MainActivity2.currentAd.targetUrl);
    }

    /** Shows the ad image in the view; tapping it opens the target. */
    public static void show(final Activity activity, ImageView view, Bitmap bitmap, final String targetUrl) {
        view.setImageBitmap(bitmap);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
            }
        });
    }
}
