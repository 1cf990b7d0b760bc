/*
 * Volley success listener for the home screen's banner ad image. It puts the bitmap into
 * previewImage and makes it visible, together with the install button and the installlabel view.
 * The install button opens HomeActivity.bannerAd's target through an ACTION_VIEW intent.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.android.volley.Response;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.HomeActivity;

/** Shows the home screen's banner ad in `img`; its install button opens the ad's target. */
public class BannerImageListener implements Response.Listener<Bitmap> {
    public final HomeActivity activity;

    public BannerImageListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        activity.previewImage.setImageBitmap(bitmap);
        activity.previewImage.setVisibility(View.VISIBLE);
        activity.nativeInstallButton.setVisibility(View.VISIBLE);
        activity.findViewById(com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.R.id.installlabel).setVisibility(View.VISIBLE);
        activity.nativeInstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is read when the button is tapped, not when the image loads, so it
                // follows whatever bannerAd holds at that moment.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HomeActivity.bannerAd.targetUrl)));
            }
        });
    }
}
