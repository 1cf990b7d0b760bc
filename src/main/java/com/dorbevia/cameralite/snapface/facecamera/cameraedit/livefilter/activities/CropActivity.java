/*
 * Crop screen: it loads the image named by extra "imagePath" into a free-form CropImageView and
 * loads a banner into the ad row. Save starts a CropSaveTask, which writes the crop and hands the
 * path to the CropHelper built here with forResult true, so the path goes back to the caller.
 * Rotate turns the image 90 degrees, and exit behaves like back.
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities;

import android.os.Bundle;
import android.view.View;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.R;
import com.isseiaoki.simplecropview.CropImageView;

import unnamed.BannerAdHelper;
import unnamed.BaseActivity;
import unnamed.CropHelper;
import unnamed.CropSaveTask;
import unnamed.ImageResizer;

/** The editor's crop screen: crops extra "imagePath" and returns the crop's path as extra "myResult". */
public class CropActivity extends BaseActivity implements View.OnClickListener {
    /** The Crop image view. */
    public CropImageView cropImageView;
    /** The Crop helper. */
    public CropHelper cropHelper;
    /** The ad helper. */
    public BannerAdHelper adHelper;

    @Override
    public void onBackPressed() {
        // Back goes through the dispatcher, and the screen then leaves with the slide_out
        // animation and no enter animation.
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(0, R.anim.slide_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_fragment);
        // This must be set before any save, because CropSaveTask reads cropHelper in its
        // constructor.
        cropHelper = new CropHelper(this, true);
        adHelper = new BannerAdHelper(this);
        adHelper.load(findViewById(R.id.adView));
        findViewById(R.id.crop_rel).setVisibility(View.GONE);
        findViewById(R.id.rel_save).setOnClickListener(this);
        findViewById(R.id.rel_rotate).setOnClickListener(this);
        findViewById(R.id.exit).setOnClickListener(this);
        cropImageView = findViewById(R.id.cropImageView);
        cropImageView.setCropMode(CropImageView.CropMode.FREE);
        Bundle extras = getIntent().getExtras();
        // Without extras, no image is loaded and the crop view stays empty.
        if (extras != null) {
            cropImageView.setImageBitmap(
                    ImageResizer.getInstance(getApplicationContext()).loadBitmap(extras.getString("imagePath")));
        }
    }

    @Override
    public void onDestroy() {
        // adView is created only once the config has arrived with type "mob", so it can still be
        // null here.
        if (adHelper != null && adHelper.adView != null) {
            adHelper.adView.destroy();
        }
        super.onDestroy();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_save:
                // A new task is made on every tap because an AsyncTask runs only once.
                new CropSaveTask(this).execute();
                break;
            case R.id.rel_rotate:
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.exit:
                onBackPressed();
                break;
        }
    }
}
