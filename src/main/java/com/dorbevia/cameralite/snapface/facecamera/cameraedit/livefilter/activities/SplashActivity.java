/*
 * Splash screen that sets up the app and the Audience Network SDK and starts loading an
 * interstitial ad. A background thread then waits 5 seconds when a network is connected, or 1
 * second when it is not, and posts HomeNavigator to the main thread. HomeNavigator opens
 * HomeActivity and closes the splash.
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.HairStyleApp;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.R;

import unnamed.BaseActivity;

/** The type Splash activity. */
public class SplashActivity extends BaseActivity {
  /**
   * Loaded in onCreate; HomeNavigator checks isAdLoaded after the wait.
   */
  public InterstitialAd interstitialAd;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
    HairStyleApp.initialize(this);
    AudienceNetworkAds.initialize(SplashActivity.this);
    interstitialAd =
        new InterstitialAd(
            this, "IMG_16_9_APP_INSTALL#" + "YOUR_PLACEMENT_ID");
    interstitialAd.loadAd();
    // The wait runs on its own thread so the sleep does not block the main thread.
    new SplashThread().start();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  public class SplashThread extends Thread {
    @Override
    public void run() {

      try {
        if (isNetworkAvailable()) {
          Thread.sleep(5000);
        } else {
          Thread.sleep(1000);
        }

      } catch (InterruptedException e) {
        e.printStackTrace();
      } finally {
        // In finally, so navigation is still posted if the sleep is interrupted.
        runOnUiThread(new HomeNavigator());
      }
    }

    /** The type Home navigator. */
    public class HomeNavigator implements Runnable {
      @Override
      public void run() {
        // If the splash was destroyed during the wait, for example by the back button,
        // HomeActivity is not opened.
        if (isDestroyed()) {
          return;
        }
        if (interstitialAd.isAdLoaded()) {
          finish();
          startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        } else {
          finish();
          startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        }
      }
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    getWindow().setFormat(PixelFormat.RGBA_8888);
  }

  public boolean isNetworkAvailable() {
    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = cm.getActiveNetworkInfo();
    // getActiveNetworkInfo returns null when there is no default network, which counts as offline.
    return network != null && network.isConnected();
  }

  @Override
  public void onBackPressed() {
    finish();
    // Ends the whole process, not just this screen.
    System.exit(0);
  }
}
