/*
 * Shows a non-cancelable "Showing Ads" progress dialog, waits about half a second on a background
 * thread, then dismisses it and shows the activity's reward ad if one is set. The activity
 * reference is held for the task's whole life, so the dialog and ad use it after the pause.
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import unnamed.AdDelayCallback;

public class AdDelayTask extends AsyncTask {
    private final MainActivity activity;
    public ProgressDialog progressDialog;
    
    public AdDelayTask(MainActivity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog.setTitle("Showing Ads");
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public Object doInBackground(Object[] params) {
        try {
            // An interrupted sleep is only logged, so onPostExecute still runs and shows the ad.
            Thread.sleep(500);

        } catch (Exception e1) {
            e1.printStackTrace();

        }
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute((Void) o);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        try {
            // rewardAd is read after the pause, so if it became null meanwhile nothing is shown.
            if (activity.rewardAd != null) {
                activity.rewardAd.show(new AdDelayCallback(this));
            }
        } catch (Exception e1) {
            e1.printStackTrace();

        }
    }


}
