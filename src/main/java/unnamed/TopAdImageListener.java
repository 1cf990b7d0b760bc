package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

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
        activity.placeholderImage.setImageBitmap(bitmap);
        activity.placeholderImage.setVisibility(View.VISIBLE);
        activity.placeholderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.topAd.targetUrl)));
            }
        });
    }
}
