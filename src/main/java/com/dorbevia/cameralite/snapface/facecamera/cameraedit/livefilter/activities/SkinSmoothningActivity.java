/*
 * Lets the user smooth the skin and raise the brightness of the image at imagePath with two seek
 * bars, using a shared AmniXSkinSmooth engine. Each time a bar is released, a background task
 * decodes the original file again and runs the engine with both current values. It stores the
 * output in smoothedBitmap and, on success, hands off to SmoothResultTask. Holding the
 * show-original button swaps in the unedited image. Done writes smoothedBitmap to the app's
 * private "Images" directory and returns that path to the caller as "myResult".
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.amnix.skinsmoothness.AmniXSkinSmooth;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.BannerAdHelper;
import unnamed.BaseActivity;
import unnamed.ImageSettings;
import unnamed.Preconditions;
import unnamed.SmoothResultTask;

/** The type Skin smoothning activity. */
public class SkinSmoothningActivity extends BaseActivity {
  /** The Original bitmap. */
  public Bitmap originalBitmap;

  /** The Image view. */
  public ImageView imageView;

  /** The Smoothed bitmap. */
  public Bitmap smoothedBitmap;

  /** The Image path. */
  public String imagePath;

  /** The Skin smooth. */
  public final AmniXSkinSmooth skinSmooth;

  /** The Smoothing level. */
  public int smoothingLevel = 0;

  /** The Brightness. */
  public float brightness = 0;

  /** The Smoothing bar. */
  public SeekBar smoothingBar;

  /** The Brightness bar. */
  public SeekBar brightnessBar;

  /** The Done button. */
  public RelativeLayout doneButton;

  /** The Show original button. */
  public ImageView showOriginalButton;

  /** The Extras. */
  public Bundle extras;

  /** The ad helper. */
  public BannerAdHelper adHelper;

  /**
   * The engine lives in a static field, so every instance of this activity shares one engine and
   * whatever state it holds.
   */
  public SkinSmoothningActivity() {
    // reuse the shared smoothing engine, creating it on first use
    if (AmniXSkinSmooth.a_4 == null) {
      AmniXSkinSmooth.a_4 = new AmniXSkinSmooth();
    }
    skinSmooth = AmniXSkinSmooth.a_4;
  }

  /**
   * Saves the bitmap in the background and returns its file path.
   *
   * @param context the context
   * @param bitmap the bitmap to save
   * @return the path of the saved file
   */
  @SuppressLint("StaticFieldLeak")
  public String saveBitmap(Context context, final Bitmap bitmap) {
    String dname;
    // The millisecond timestamp keeps names unique between saves; the extension comes from
    // ImageSettings.extension, which StartCropActivity sets to ".png" or ".jpg".
    dname = ("smooth" + System.currentTimeMillis());
    ContextWrapper cw = new ContextWrapper(context);
    // getDir creates or opens "app_Images" inside the app's data directory, which
    // StartCropActivity empties each time it is created.
    File directory = cw.getDir("Images", Context.MODE_PRIVATE);
    final File outputFile =
        new File(directory, "snap_" + dname + ImageSettings.extension);
    new AsyncTask<Void, Void, Void>() {
      @Override
      protected void onPreExecute() {

        super.onPreExecute();
      }

      @Override
      protected Void doInBackground(Void... voids) {
        try {
          FileOutputStream fos = new FileOutputStream(outputFile);
          // The file is always written as PNG whatever the extension says; the quality argument is
          // ignored for PNG.
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
          Log.d("V1_Original : ", " : " + outputFile.getAbsolutePath());
          fos.flush();
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
          // Deleting the partial file makes the exists() check in onPostExecute fail, so no result
          // is set.
          outputFile.delete();
        }

        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Hides the progress indicator that applySmoothing showed and left visible after a
        // successful run.
        Preconditions.hideProgress();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("myResult", outputFile.getAbsolutePath());
        // Without setResult, the caller receives the default RESULT_CANCELED and no path.
        if (outputFile.exists()) {
          setResult(RESULT_OK, returnIntent);
        }
        finish();
        overridePendingTransition(0, R.anim.slide_out);
      }
    }.execute();

    // Returned at once, before the background write has finished, so the file may not exist yet.
    return outputFile.getAbsolutePath();
  }

  @Override
  public void onBackPressed() {
    getOnBackPressedDispatcher().onBackPressed();
    overridePendingTransition(0, R.anim.slide_out);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_skin_smoothing);
    LinearLayout adLayout = findViewById(R.id.adView);
    adHelper = new BannerAdHelper(SkinSmoothningActivity.this);
    adHelper.load(adLayout);

    imageView = findViewById(R.id.imageView);
    smoothingBar = findViewById(R.id.smoothingBar);
    brightnessBar = findViewById(R.id.brightnessBar);
    doneButton = findViewById(R.id.done);
    showOriginalButton = findViewById(R.id.btnShowOriginal);
    extras = getIntent().getExtras();
    if (extras != null) {
      imagePath = extras.getString("imagePath");
      Log.d("checkandtest", imagePath);

      imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }
    doneButton.setOnClickListener(
        new View.OnClickListener() {
          @SuppressLint("StaticFieldLeak")
          public void onClick(View v) {
            // If the user never released a bar, nothing is saved and the screen closes with no
            // result.
            if (smoothedBitmap != null) {

              saveBitmap(getApplicationContext(), smoothedBitmap);
            } else {
              finish();
              overridePendingTransition(0, R.anim.slide_out);
            }
          }
        });
    showOriginalButton.setOnTouchListener(
        new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes ACTION_DOWN, which keeps the later ACTION_UP coming to this
            // listener; each press decodes the original from disk again.
            switch (event.getAction()) {
              case MotionEvent.ACTION_DOWN:
                imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                break;
              case MotionEvent.ACTION_UP:
                if (smoothedBitmap == null) {
                  imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                } else {
                  imageView.setImageBitmap(smoothedBitmap);
                }
                break;
            }
            return true;
          }
        });

    smoothingBar
        .getProgressDrawable()
        .setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
    smoothingBar
        .getThumb()
        .setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    brightnessBar
        .getProgressDrawable()
        .setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
    brightnessBar
        .getThumb()
        .setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

    // The bar runs in steps of 8 smoothing units, so progress 5 gives level 40; this line is the
    // inverse and sets 0 for the initial level.
    smoothingBar.setProgress(this.smoothingLevel / 8);
    smoothingBar.setOnSeekBarChangeListener(
        new SeekBar.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only the value is recorded while dragging; the costly engine run waits for the
            // finger to lift.
            smoothingLevel = progress * 8;
          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {}

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {
            // Both bars pass both current values, so each run applies the latest smoothing and
            // brightness together.
            applySmoothing(smoothingLevel, brightness);
          }
        });

    // Progress 0 to 100 maps to brightness 0 to 20 in steps of 0.2; progress 35 gives 7.0.
    brightnessBar.setProgress((int) (this.brightness * 5));
    brightnessBar.setMax(100);
    brightnessBar.setOnSeekBarChangeListener(
        new SeekBar.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            brightness = progress / 5f;
          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {}

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {
            applySmoothing(smoothingLevel, brightness);
          }
        });
  }

  @Override
  public void onDestroy() {
    try {
      // The banner's view is destroyed before the activity goes away so it does not outlive it.
      if (adHelper != null && adHelper.adView != null) {
        adHelper.adView.destroy();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onDestroy();
  }

  /**
   * Apply smoothing.
   *
   * @param level the level
   * @param brightness the brightness
   */
  @SuppressLint("StaticFieldLeak")
  public void applySmoothing(final int level, float brightness) {

    // Shows the progress indicator, then does all decoding and engine work off the main thread.
    new AsyncTask<Void, Void, Void>() {
      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        Preconditions.showProgress(SkinSmoothningActivity.this);
      }

      @Override
      protected Void doInBackground(Void... voids) {
        try {
          // Decoding the file on every run means each adjustment starts from the unedited image
          // rather than from the previous output.
          originalBitmap = BitmapFactory.decodeFile(imagePath);
        } catch (Exception e) {
          e.printStackTrace();
        }
        // The engine is driven in this fixed order, with the level and brightness captured when
        // applySmoothing was called; the output is read from b_4 before c is called.
        skinSmooth.a(originalBitmap, false);

        skinSmooth.b();
        skinSmooth.a(level);
        skinSmooth.brighten(brightness);
        smoothedBitmap = skinSmooth.b_4();
        skinSmooth.c();
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // A null result hides the progress and shows a toast, leaving any earlier smoothedBitmap
        // in place.
        if (smoothedBitmap != null) {
          // On success the progress stays visible; SmoothResultTask, given the activity, is left to
          // handle it from here.
          new SmoothResultTask(SkinSmoothningActivity.this).execute();

        } else {
          Preconditions.hideProgress();
          Toast.makeText(
                  SkinSmoothningActivity.this, "Unable to Process!", Toast.LENGTH_LONG)
              .show();
        }
      }
    }.execute();
  }
}
