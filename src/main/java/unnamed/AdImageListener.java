package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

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
        activity.imageView.setImageBitmap(bitmap);
        activity.imageView.setVisibility(View.VISIBLE);
        activity.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity2.currentAd.targetUrl)));
            }
        });
    }
}
