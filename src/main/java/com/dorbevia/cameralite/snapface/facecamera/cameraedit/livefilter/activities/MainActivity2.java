/*
 * Shows an image saved earlier in the app, lets the user share it or close the screen, and pops a
 * rating dialog each time the activity is created. It also fetches an ad list: AdConfigLoader
 * calls back with a URL, requestAds downloads a JSON list of ads from it, one ad is picked at
 * random into currentAd, and showAd queues a download of that ad's image. All network work goes
 * through requestQueue, which onCreate creates before AdConfigLoader is started, so the callbacks
 * always find it set.
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigLoader;
import unnamed.AdImageErrorListener;
import unnamed.AdImageListener;
import unnamed.BaseActivity;

public class MainActivity2 extends BaseActivity {

    public ImageView imageView;

    /**
     * Static, so it is shared by every instance of this activity; requestAds sets it before
     * calling showAd, which reads its imageUrl.
     */
    public static AdItem currentAd;
    /**
     * Read from the "path" extra in onCreate and used both for the preview and as the file handed
     * to the share intent.
     */
    public String imagePath = "";

    /**
     * Created in onCreate; requestAds and showAd add to it and would fail with a
     * NullPointerException if called before that.
     */
    public RequestQueue requestQueue;
    /**
     * Appended to on every successful response and never cleared in the shown code, so a second
     * response adds to the first one's entries.
     */
    public ArrayList<AdItem> ads = new ArrayList<>();

    /**
     * Static entry point used by the AdConfigLoader callback in onCreate.
     */
    public static void loadAds(MainActivity2 activity, String url) {
        activity.requestAds(url);
    }

    /**
     * Sends a GET with no body and expects a JSON object with an "ads" array whose entries each
     * hold "imgurl" and "adsurl"; Volley delivers both listeners on the main thread.
     */
    public final void requestAds(String url) {
        // method 0 is a GET request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        JSONObject response = (JSONObject) obj;
                        try {
                            JSONArray jsonAds;
                            Log.d("ads", "adsdata: " + response);
                            // A missing "ads" key or entry field throws JSONException, which is
                            // caught below: entries added before the bad one stay in ads, and no
                            // ad is shown.
                            jsonAds = response.getJSONArray("ads");

                            for (int i = 0; i < jsonAds.length(); i++) {
                                JSONObject jsonAd = jsonAds.getJSONObject(i);
                                String imgurl = jsonAd.getString("imgurl");
                                String adurl = jsonAd.getString("adsurl");
                                ads.add(new AdItem(imgurl, adurl));
                                Log.d("ads", "adsdata: " + imgurl);
                            }
                            if (jsonAds.length() > 0) {
                                // The index is drawn from 0 to the length of this response minus
                                // one and used on the accumulated list; with 3 ads, nextInt(3)
                                // yields 0, 1 or 2.
                                currentAd = ads.get(new Random().nextInt(jsonAds.length()));
                                showAd();
                            }
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures are only logged, so the screen works the same
                        // without ads.
                        error.printStackTrace();
                    }
                });
        MainActivity2.this.requestQueue.add(jsonObjectRequest);
    }

    public void showAd() {
        // Width and height limits of 0 tell Volley not to scale the decoded image; the result and
        // any error go to listener objects that receive this activity.
        ImageRequest imageRequest = new ImageRequest(currentAd.imageUrl, new AdImageListener(this), 0, 0,
                ImageView.ScaleType.CENTER_INSIDE, null, new AdImageErrorListener(this));
        MainActivity2.this.requestQueue.add(imageRequest);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main2);
        // Throws a NullPointerException if the activity is started without extras.
        imagePath = getIntent().getExtras().getString("path");
        requestQueue = Volley.newRequestQueue(this);
        imageView = findViewById(R.id.imageView);

        ImageView imageView2 = (ImageView) findViewById(R.id.floatingActionButton4);
        ((ImageView) findViewById(R.id.floatingActionButton)).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                File imageFileToShare = new File(imagePath);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");
                Uri photoURI;
                if (Build.VERSION.SDK_INT >= 24) {
                    photoURI = FileProvider.getUriForFile(MainActivity2.this,
                            "com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter" + ".provider",
                            imageFileToShare);
                } else {
                    photoURI = Uri.fromFile(imageFileToShare);
                }
                intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                // The chooser lets the user pick the receiving app each time.
                startActivity(Intent.createChooser(intent, "Share Image"));
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                finish();
            }
        });
        // Hidden from the start; nothing in this method makes it visible again.
        imageView.setVisibility(View.INVISIBLE);

        // The package name is handed to the loader, and on success its adsUrl starts the ad
        // request.
        new AdConfigLoader(this, new AdConfigLoader.Callback() {
            @Override
            public void onLoaded(AdConfigLoader updateResult) {
                MainActivity2.loadAds(MainActivity2.this, updateResult.adsUrl);
            }
        }, getPackageName());
        Log.e("path", imagePath);
        File savedFile = new File(imagePath);
        // The preview is decoded only if the file is there, at full size.
        if (savedFile.exists()) {
            ((ImageView) findViewById(R.id.rate)).setImageBitmap(BitmapFactory.decodeFile(savedFile.getAbsolutePath()));
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity2.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The parent is passed only for layout parameters; false keeps the view unattached so the
        // dialog can own it.
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_saved, viewGroup, false);
        final Button rt = dialogView.findViewById(R.id.dialog_rate);
        final Button rd = dialogView.findViewById(R.id.dialog_ratedis);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // Must be called before show(), or the window feature can no longer be changed.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the shape drawn by the dialog layout show through.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();


        rt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appName = getApplicationContext().getPackageName();
                try {
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context, not from an activity.
                    getApplicationContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException anfe) {
                    // no app can open the store page
                }
                alertDialog.dismiss();
            }
        });
        rd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });

    }

    /**
     * Inner, non-static class pairing the image to download with the link that goes with it.
     */
    public class AdItem {
        public String imageUrl;
        public String targetUrl;

        public AdItem(String imgUrl, String trgUrl) {
            this.imageUrl = imgUrl;
            this.targetUrl = trgUrl;
        }
    }

}
