/*
 * Crop screen for the image passed in the "picture" extra: it shows the image in a free-form
 * CropImageView, and the user can rotate it, save it through CropSaveTask or leave. It also
 * records the file's extension in ImageSettings.extension, as ".png" or ".jpg", for later saves.
 * On every creation it deletes the files in the app's "app_Images" directory, where
 * SkinSmoothningActivity writes its output.
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.isseiaoki.simplecropview.CropImageView;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.R;

import java.io.File;

import unnamed.BannerAdHelper;
import unnamed.BaseActivity;
import unnamed.CropHelper;
import unnamed.CropSaveTask;
import unnamed.ImageResizer;
import unnamed.ImageSettings;

/** The type Start crop activity. */
public class StartCropActivity extends BaseActivity implements View.OnClickListener {

  /** The Picture path. */
  public String picturePath;
  /** The Save button. */
  public RelativeLayout saveButton, /** The Rotate button. */
  rotateButton, /** The Crop layout. */
  cropLayout, /** The Header layout. */
  headerLayout, /** The Exit button. */
  exitButton;
  /** The Crop image view. */
  public CropImageView cropImageView;
  /** The Crop helper. */
  public CropHelper cropHelper;
  /** The pendingPath path. */
  public String pendingPath;
  /** The Extras. */
  public Bundle extras;
  /** The ad helper. */
  public BannerAdHelper adHelper;

  /**
   * Static accessor that hands the activity's CropHelper to code holding only the activity.
   */
  public static CropHelper getCropHelper(StartCropActivity activity) {
    return activity.cropHelper;
  }

  @Override
  public void onBackPressed() {
    getOnBackPressedDispatcher().onBackPressed();
    overridePendingTransition(0, R.anim.slide_out);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.crop_fragment);
    cropHelper = new CropHelper(StartCropActivity.this, false);
    LinearLayout adLayout = findViewById(R.id.adView);
    adHelper = new BannerAdHelper(StartCropActivity.this);
    adHelper.load(adLayout);

    ProgressBar progressBar = findViewById(R.id.progresbar);
    RelativeLayout progressLayout = findViewById(R.id.progressrel);
    headerLayout = findViewById(R.id.headerLayout);
    saveButton = findViewById(R.id.rel_save);
    rotateButton = findViewById(R.id.rel_rotate);
    cropLayout = findViewById(R.id.crop_rel);
    cropImageView = findViewById(R.id.cropImageView);
    saveButton.setOnClickListener(this);
    rotateButton.setOnClickListener(this);
    // The crop panel starts hidden and the header visible.
    cropLayout.setVisibility(View.GONE);
    headerLayout.setVisibility(View.VISIBLE);
    exitButton = findViewById(R.id.exit);
    exitButton.setOnClickListener(this);

    cropImageView.setCropMode(CropImageView.CropMode.FREE);
    // Stays null when the activity is started without extras, and then no image is loaded.
    picturePath = null;
    extras = getIntent().getExtras();
    if (extras != null) {
      picturePath = extras.getString("picture");
      cropImageView.setImageBitmap(
          ImageResizer.getInstance(getApplicationContext())
              .loadBitmap(new File(picturePath).getAbsolutePath()));
      // "/a/photo.PNG" gives ".PNG", which is kept because the check ignores case; "/a/photo.jpeg"
      // or a path without a dot ends up as ".jpg".
      int lastIndexOf = picturePath.lastIndexOf(".");
      ImageSettings.extension =
          lastIndexOf == -1 ? "" : picturePath.substring(lastIndexOf);
      if (!ImageSettings.extension.equalsIgnoreCase(
          ".png")) ImageSettings.extension = ".jpg";
    }

    // The parent of the files directory is the app's data directory, where getDir("Images") places
    // "app_Images".
    File dir = getApplicationContext().getFilesDir().getParentFile();
    if (dir.isDirectory()) {
      String[] children = dir.list();
      for (int i = 0;
          i < children.length;
          i++) {
        if (children[i].equals("app_Images")) {
          String str =
              dir.getAbsolutePath()
                  + "/"
                  + "app_Images";
          File dir1 = new File(str);
          if (dir1.isDirectory()) {
            String[] children2 = dir1.list();
            for (int i1 = 0; i1 < children2.length; i1++) {
              // Only entries directly inside the folder are deleted; a non-empty subfolder would
              // fail to delete, silently.
              new File(dir1, children2[i1]).delete();
            }
          }
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    try {
      if (adHelper != null && adHelper.adView != null) {
        adHelper.adView.destroy();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onDestroy();
  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rel_save:
        // The task receives the activity.
        new CropSaveTask(
                StartCropActivity
                    .this).execute();

        break;
      case R.id.rel_rotate:
        // Each tap turns the image a further 90 degrees; four taps bring it back to the start.
        cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
        break;
      case R.id.exit:
        // Exit behaves exactly like the back button, including the slide-out animation.
        onBackPressed();
        break;
    }
  }
}
