package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

/** Puts a Google banner (the stand-in, which never fills) in a screen's ad row when the config says "mob". */
public class BannerAdHelper {
    public final Activity activity;
    public BannerView adView;

    public BannerAdHelper(Activity activity) {
        this.activity = activity;
    }

    public void load(final LinearLayout layout) {
        new AdConfigLoader(activity, new AdConfigLoader.Callback() {
            @Override
            public void onLoaded(AdConfigLoader config) {
                // Any network other than "mob" leaves the row empty and adView null.
                if (config.adType.equals("mob")) {
                    adView = new BannerView(activity);
                    adView.setAdUnitId(config.bannerUnitId);
                    adView.setAdSize(BannerSize.BANNER);
                    layout.addView(adView);
                    adView.loadAd(new AdRequestData.Builder().build());
                }
            }
        }, activity.getPackageName());
    }
}
