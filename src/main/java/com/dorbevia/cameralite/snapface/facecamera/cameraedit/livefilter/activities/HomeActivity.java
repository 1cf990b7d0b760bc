/*
 * Runs the app's home screen. On creation it checks an MD5 digest of the package name, starts
 * crash reporting, fetches ad settings, and wires the camera, gallery, rate and "my creations"
 * buttons. Each button path ends in StartCropActivity or Activity_MyPhotosactivity, but may first
 * pass through an ad. That ad is the in-house full-screen dialog from showInterstitial when
 * adBitmap is set, or else the mediated Interstitial if it has loaded. pendingAction and the
 * picture path carry the interrupted navigation across that dialog, and permission requests 101,
 * 102 and 103 resume it in onRequestPermissionsResult. Back presses go through handleExit, which
 * counts exits in SharedPreferences to decide when to show the rating dialog.
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.crashlytics.android.Crashlytics;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.ads.nativetemplates.TemplateView;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.R;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdClients;
import unnamed.AdEventListener;
import unnamed.AdLoaderBuilder;
import unnamed.AdRequestInfo;
import unnamed.AdSettings;
import unnamed.AppConfig;
import unnamed.BannerImageErrorListener;
import unnamed.BannerImageListener;
import unnamed.BaseActivity;
import unnamed.Interstitial;
import unnamed.MediationAdapterFactory;
import unnamed.NativeAdHelper;
import unnamed.NativeAdListenerAdapter;
import unnamed.NativeAdLoader;
import unnamed.NativeTemplateListener;
import unnamed.NetworkUtils;
import unnamed.PopupImageErrorListener;
import unnamed.PopupImageListener;
import unnamed.Preconditions;
import unnamed.SdkInitializer;
import unnamed.SdkKit;

public class HomeActivity extends BaseActivity{



    /**
     * Views looked up in onCreate and showInterstitial; interstitialBackground is bound only while
     * an in-house interstitial dialog is being built.
     */
    public ImageView cameraButton, galleryButton, rateButton, previewImage, interstitialBackground, nativeInstallButton;
    /**
     * Entries parsed from the banner and popup feeds. Each response appends to its list, so the
     * lists grow across repeated loads and are not cleared in this class.
     */
    public ArrayList<AdItem> bannerAds = new ArrayList<>();
    public ArrayList<AdItem> popupAds = new ArrayList<>();
    /**
     * Static, so the chosen banner and popup entries are shared by all instances of the activity
     * within the process. showBannerAd and showPopupAd read imageUrl from these, and the install
     * button opens interstitialAd's targetUrl.
     */
    public static AdItem bannerAd;
    public static AdItem interstitialAd;
    /**
     * Absolute path of the file openCamera hands to the camera app. It is read when request code 2
     * returns, so it must be set before the capture starts.
     */
    public String cameraImagePath;
    /**
     * imageQueue carries the banner feed and banner image requests; adsQueue carries the popup
     * feed and popup image requests.
     */
    public RequestQueue imageQueue, adsQueue;
    /**
     * Image for the in-house interstitial; it is not assigned in this class. Its being non-null is
     * what selects showInterstitial over the mediated ad in each navigation path.
     */
    public Bitmap adBitmap;
    public Interstitial interstitial;
    public SharedPreferences prefs;


    /**
     * Which navigation to resume when the in-house interstitial closes: 0 after a gallery pick, 1
     * after a camera capture, 2 for the photos screen. It must be set before showInterstitial is
     * called, because the dialog buttons read it only when clicked.
     */
    public int pendingAction = 0;

    /**
     * Returns false both when there is no active network and when one exists but is not connected;
     * it decides whether a click on the rating button is recorded.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds a lowercase hex string of the MD5 digest of the package name, two characters per
        // byte, so the 16 digest bytes give 32 characters.
        String packagename = getPackageName();
        String md5key = null;
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            byte[] md5 = md.digest(packagename.getBytes());
            StringBuffer hexString = new StringBuffer();

            for (byte mad5 : md5) {
                // setting bit 8 keeps a leading zero, which the substring then drops
                String h = Integer.toHexString((0xFF & mad5) | 0x100);
                hexString.append(h.substring(1, 3));
            }

            md5key = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
        }

        // When the digest does not contain the fixed string, finishAffinity finishes this activity
        // and the ones below it in its task. There is no return, so the rest of onCreate still
        // runs.
        if (!md5key.contains("c8649521032b79f5f929fd223859021f")) {
            finishAffinity();
            Log.wtf("eror", "finished");

        } else
            Log.wtf("eror", "notfinished");

        // Registers the Crashlytics kit with the SDK initializer in debuggable mode. Any exception
        // is printed and swallowed, so the layout below is still set.
        try {
            SdkInitializer.Builder builder = new SdkInitializer.Builder(this);
            SdkKit[] authConfig;
            authConfig = new SdkKit[]{
                    new Crashlytics()
            };

            if (builder.kits != null) {
                throw new IllegalStateException("Kits already set.");
            }
            builder.kits = authConfig;
            builder.debuggable = true;
            SdkInitializer sdk = builder.build();
            SdkInitializer.initialize(sdk);


        }catch(Exception e)
        {
            e.printStackTrace();
        }

        // The layout must be set before the findViewById calls, including the ones made inside the
        // settings callback.
        setContentView(R.layout.activity_home);

        com.facebook.ads.AudienceNetworkAds.initialize(this);

        interstitial = new Interstitial(this);
        // The callback picks the ad source by the network string. "mob" loads the mediated
        // interstitial and a native ad, "fb" only logs, and "nani" fetches the in-house banner and
        // popup feeds; any other value loads nothing.
        new AdSettings(this,new AdSettings.Callback() {
            @Override
            public void onLoaded(AdSettings adInfo) {

                if (adInfo.network.equals("mob"))
                {

                    Log.i("adstype", "admob");
                    Log.i("adstype",  " inter " + adInfo.interstitialId);
                    Log.i("adstype",  " banner " + adInfo.bannerId);
                    Log.i("adstype",  " native" + adInfo.nativeId);
                    // The unit id has to be set before loadInterstitial requests the first ad.
                    interstitial.setAdUnitId(adInfo.interstitialId);
                    TemplateView view = (TemplateView)findViewById(R.id.my_template);
                    loadInterstitial();

                    NativeAdHelper loaderUtils = new NativeAdHelper(HomeActivity.this);
                    TemplateView mergeTemplate = (TemplateView)findViewById(R.id.my_template);
                    String adUnitId = adInfo.nativeId;
                    try {

                        // Without a connection no native load is attempted and the template is
                        // hidden, so no empty placeholder is left on screen.
                        boolean isNetworkAvailable = NetworkUtils.isConnected(loaderUtils.context);
                        if (isNetworkAvailable){
                            try {
                                NativeAdLoader adLoader = null;
                                Context context = loaderUtils.context;
                                Preconditions.checkNotNull(context, "context cannot be null");
                                // The builder gets a NativeTemplateListener holding the template
                                // view to fill. Adding the listener and building the loader may
                                // each throw RemoteException, which is logged, not rethrown.
                                AdLoaderBuilder builder = AdClients.instance.loaderFactory.newBuilder(context, adUnitId, new MediationAdapterFactory());

                                NativeTemplateListener nativeAdLoadedListener = new NativeTemplateListener(loaderUtils, mergeTemplate);
                                try {
                                    builder.addListener(new NativeAdListenerAdapter(nativeAdLoadedListener));

                                } catch (RemoteException e) {
                                    Preconditions.logWarning("Failed to add google native ad listener", e);
                                }
                                try {
                                    adLoader = new NativeAdLoader(context, builder.build());
                                } catch (RemoteException e) {
                                    Preconditions.logError("Failed to build AdLoader.", e);
                                }
                                // Failures here reach catch blocks that only print the trace, so a
                                // failed native load leaves the template as laid out.
                                adLoader.loadAd(new AdRequestInfo.Builder().build());



                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {

                            mergeTemplate.setVisibility(View.GONE);
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }

                else if (adInfo.network.equals("fb"))
                {
                    Log.i("adstype", " fb network ");

                }
                else if (adInfo.network.equals("nani"))
                {



                    Log.i("adstype", "naniads");


                    // Both feeds are fetched independently; the banner and the popup are each
                    // chosen and loaded when their own response arrives.
                    loadBannerAds(adInfo.bannerAdsUrl);
                    loadPopupAds(adInfo.popupAdsUrl);
                }
            }
        }, getPackageName());



        // loadBannerAds, loadPopupAds and the image requests that follow them add their work to
        // these two queues.
        imageQueue = Volley.newRequestQueue(this);
        adsQueue = Volley.newRequestQueue(this);

        previewImage = (ImageView) findViewById(R.id.img);
        nativeInstallButton = (ImageView) findViewById(R.id.installbtnnative);
        // The preview image and the native install button start hidden; nothing in this class
        // makes them visible.
        previewImage.setVisibility(View.INVISIBLE);
        nativeInstallButton.setVisibility(View.INVISIBLE);


        // On API 23 and above, onCreate returns here when
        // RequestPermissionsActivity.startIfPermissionsMissing is true. Then prefs and the button
        // listeners below are not set up.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (RequestPermissionsActivity.startIfPermissionsMissing(this)) {
                return;
            }

        }
        // prefs holds the "ratingGiven" flag and the "ratingCnt" exit counter used by handleExit
        // and the rating dialog.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        cameraButton = (ImageView) findViewById(R.id.btn_camera);
        galleryButton = (ImageView) findViewById(R.id.btn_gallery);

        rateButton = findViewById(R.id.btn_rate);

        // Opens the store listing through the market scheme first; if no app handles it, the
        // ActivityNotFoundException falls back to the web listing.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(myAppLinkToMarket);
                }

            }
        });

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each home button plays a 200 ms Tada animation and acts only in onAnimationEnd,
                // so the action starts after the animation has finished.
                YoYo.with(Techniques.Tada)
                        .duration(200)
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                                // Below API 23 permissions are granted at install time, so the
                                // camera opens directly.
                                if (android.os.Build.VERSION.SDK_INT < 23) {
                                    openCamera();
                                } else {
                                    int storagePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);

                                    // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the
                                    // sum is 0 only when both are granted. One denial gives -1 and
                                    // two give -2, and either case triggers request 102.
                                    if (storagePermission + cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                        requestCameraAccess(HomeActivity.this, 102);
                                    } else {
                                        openCamera();
                                    }
                                }


                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).playOn(cameraButton);

            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                YoYo.with(Techniques.Tada)
                        .duration(200)
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                                if (Build.VERSION.SDK_INT < 23) {
                                    Intent pickPhoto = new Intent(Intent.ACTION_PICK);
                                    pickPhoto.setType("image/*");
                                    // Request code 1 routes the picked image into the gallery
                                    // branch of onActivityResult.
                                    startActivityForResult(pickPhoto, 1);
                                } else {
                                    // Here one granted permission of the two is enough to open the
                                    // picker; when neither is granted, request 101 asks for both.
                                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                                            checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
                                        pickPhoto.setType("image/*");
                                        startActivityForResult(pickPhoto, 1);
                                    } else {
                                        requestCameraAccess(HomeActivity.this, 101);
                                    }
                                }


                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).playOn(galleryButton);


            }
        });

        ImageView myCreationButton = findViewById(R.id.btn_mycreation);
        myCreationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.with(Techniques.Tada)
                        .duration(200)
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                                // With an in-house ad image, pendingAction 2 makes the dialog open
                                // the photos screen when it closes; that case does not use the
                                // empty path.
                                if (adBitmap != null) {

                                    pendingAction = 2;
                                    showInterstitial("");

                                } else if (interstitial.isLoaded()) {
                                    // The mediated ad is shown and then given a listener whose
                                    // onAdClosed requests a new ad, so a later action can show
                                    // one, before continuing to the photos screen.
                                    interstitial.delegate.show();
                                    interstitial.setAdListener(new AdEventListener() {
                                        @Override
                                        public void onAdClosed() {
                                            AdRequestInfo request = new AdRequestInfo.Builder().build();
                                            interstitial.delegate.loadAd(request.params);
                                            openMyPhotos();
                                        }

                                        @Override
                                        public void onAdOpened() {

                                        }

                                        @Override
                                        public void onAdLoaded() {


                                        }
                                    });
                                } else {
                                    // With no ad ready, the photos screen path starts at once.
                                    openMyPhotos();
                                }


                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        })
                        .playOn(myCreationButton);
            }
        });
    }

    /**
     * Requests camera and storage together, in that order, so grantResults[0] in
     * onRequestPermissionsResult is the camera result.
     */
    public final void askPermissions(int code) {
        String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(this, permission,
                code);
    }

    /**
     * Static helper that forwards the request code to askPermissions on the given activity.
     */
    public static void requestCameraAccess(HomeActivity callerActivity, int permissionsRequestCode) {
        callerActivity.askPermissions(permissionsRequestCode);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Request code 1 comes from the gallery pickers. A cancelled pick, or a result with no
        // intent, falls through without any message.
        if (requestCode == 1 && (resultCode == RESULT_OK && null != data)) {
            final String picturePath;
            // The file path is read from the MediaStore DATA column. An empty result, a URI without
            // that column, or a null value, leads to the "no image" toast.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
            if (cursor != null) {
                boolean found = cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = found && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                cursor.close();
                if (picturePath == null) {
                    Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
                } else {


                    // The same three-way choice as the other paths: the in-house dialog with
                    // pendingAction 0, the mediated interstitial, or a direct launch of
                    // StartCropActivity with the path in the "picture" extra.
                    if (adBitmap != null) {

                        pendingAction = 0;
                        showInterstitial(picturePath);

                    } else if (interstitial.isLoaded()) {
                        interstitial.delegate.show();
                        interstitial.setAdListener(new AdEventListener() {
                            @Override
                            public void onAdClosed() {

                                // A new ad is requested before the crop screen starts, so the next
                                // selection can show one. picturePath is final so that this
                                // listener can capture it.
                                AdRequestInfo request = new AdRequestInfo.Builder().build();
                                interstitial.delegate.loadAd(request.params);

                                Intent startNewTemplate;

                                startNewTemplate = new Intent(getApplicationContext(), StartCropActivity.class);
                                startNewTemplate.putExtra("picture", picturePath);
                                startActivity(startNewTemplate);

                            }

                            @Override
                            public void onAdOpened() {

                            }

                            @Override
                            public void onAdLoaded() {

                            }
                        });
                    } else {
                        Intent startNewTemplate;

                        startNewTemplate = new Intent(getApplicationContext(), StartCropActivity.class);
                        startNewTemplate.putExtra("picture", picturePath);
                        startActivity(startNewTemplate);
                    }
                }
            }else {
                Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {

            // Request code 2 is the camera capture. The image was written to cameraImagePath
            // through EXTRA_OUTPUT, so the result intent is not read here.
            if (adBitmap != null) {
                pendingAction = 1;
                showInterstitial(cameraImagePath);
            } else if (interstitial.isLoaded()) {
                interstitial.delegate.show();
                interstitial.setAdListener(new AdEventListener() {
                    @Override
                    public void onAdClosed() {
                        AdRequestInfo request = new AdRequestInfo.Builder().build();
                        interstitial.delegate.loadAd(request.params);
                        Intent startNewTemplate;

                        startNewTemplate = new Intent(getApplicationContext(), StartCropActivity.class);
                        startNewTemplate.putExtra("picture", cameraImagePath);
                        startActivity(startNewTemplate);
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLoaded() {


                    }
                });
            } else {
                Intent startNewTemplate;

                startNewTemplate = new Intent(getApplicationContext(), StartCropActivity.class);
                startNewTemplate.putExtra("picture", cameraImagePath);
                startActivity(startNewTemplate);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request reports empty arrays; returning here keeps
        // grantResults[0] from being read out of range.
        if (grantResults == null || grantResults.length <= 0) {
            return;
        }

        switch (requestCode) {
            case 101:

                // Only the first result is checked, which is the camera permission in both request
                // arrays; the storage result is ignored in all three cases.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //Permission granted
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    // Unlike the gallery button, this path wraps the pick intent in a chooser,
                    // still under request code 1.
                    startActivityForResult(Intent.createChooser(intent, "Select picture using"), 1);

                } else {
                    Toast.makeText(this, "Please allow permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 102:

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //Permission granted

                    openCamera();

                } else {
                    Toast.makeText(this, "Please allow permission", Toast.LENGTH_SHORT).show();
                }

                break;

            // Code 103 comes from openMyPhotos, so a grant opens the photos screen directly,
            // without another ad.
            case 103:

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //Permission granted

                    Intent startNewTemplate;

                    startNewTemplate = new Intent(HomeActivity.this, Activity_MyPhotosactivity.class);
                    startActivity(startNewTemplate);
                } else {
                    Toast.makeText(this, "Please allow permission", Toast.LENGTH_SHORT).show();
                }

                break;

        }

    }


    public void openCamera()
    {
        Intent intentPicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can capture images, the method returns without starting anything or showing a
        // message.
        if (intentPicture.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {

                // The fixed name temp.jpg in the external storage root means each capture replaces
                // the previous one at the same path.
                photoFile = new File(new File(Environment.getExternalStorageDirectory().toString()), "temp.jpg");
                cameraImagePath = photoFile.getAbsolutePath();
            } catch (Exception e) {
                Toast.makeText(this, "Error occurred while creating the File", Toast.LENGTH_SHORT).show();
            }
            if (photoFile != null && cameraImagePath != null) {

                //Converting file path to URI here for sending as intent key value pair
                Uri photoURI = FileProvider.getUriForFile(this, getPackageName()  + ".provider", photoFile);
                intentPicture.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                // On API 21 and below the URI is also put in clip data, because the grant flags
                // apply to the intent's data and clip data URIs, not to extras; this gives the
                // camera app access to write the file.
                if (Build.VERSION.SDK_INT <= 21) {
                    intentPicture.setClipData(ClipData.newRawUri("", photoURI));
                    intentPicture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                // The result comes back to onActivityResult under request code 2.
                startActivityForResult(intentPicture, 2);
            } else {
                Toast.makeText(this, "Error occurred while creating the File", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Uses the same summed permission test as the camera button. A missing grant asks with request
     * code 103, and onRequestPermissionsResult opens the screen once the camera permission is
     * granted.
     */
    public void openMyPhotos() {

        if (android.os.Build.VERSION.SDK_INT < 23) {
            Intent startNewTemplate;
            startNewTemplate = new Intent(HomeActivity.this, Activity_MyPhotosactivity.class);
            startActivity(startNewTemplate);
        } else {

            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            int storagePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);


            if (cameraPermission + storagePermission != PackageManager.PERMISSION_GRANTED) {
                String[] permission = {Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(HomeActivity.this, permission,
                        103);
            } else {

                Intent startNewTemplate;
                startNewTemplate = new Intent(HomeActivity.this, Activity_MyPhotosactivity.class);
                startActivity(startNewTemplate);
            }

        }

    }

    /**
     * Requests the first mediated ad and installs a listener that requests a new one after each
     * close, so the ad can be shown again. Callers that show the ad later set their own listener,
     * which also reloads.
     */
    public void loadInterstitial() {
        AdRequestInfo request = new AdRequestInfo.Builder().build();
        interstitial.delegate.loadAd(request.params);
        interstitial.setAdListener(new AdEventListener() {
            @Override
            public void onAdClosed() {
                AdRequestInfo request = new AdRequestInfo.Builder().build();
                interstitial.delegate.loadAd(request.params);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });
    }

    public final void loadBannerAds(String url)

    {

        // Expects an object with an "ads" array whose entries hold "imgurl" and "adsurl". A
        // missing key throws JSONException, which ends the loop silently: entries read before it
        // stay in the list, and no banner is chosen.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,null,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {
                        JSONObject adsdata = (JSONObject) response;


                        try {

                            Log.d("ads", "adsdata: " + adsdata);

                            JSONArray ads = adsdata.getJSONArray("ads");

                            for (int i = 0; i < ads.length(); i++) {
                                JSONObject ad = ads.getJSONObject(i);
                                String imgurl = ad.getString("imgurl");

                                String targeturl = ad.getString("adsurl");

                                bannerAds.add(new AdItem(imgurl, targeturl));

                                Log.d("ads", "adsdata: " + imgurl);
                            }

                            if (ads.length() > 0) {
                                Random random = new Random();
                                // An index from 0 to length minus 1, for example 0 to 4 for five
                                // ads. It indexes bannerAds, which holds at least this response's
                                // entries.
                                int selectedIndex = random.nextInt(ads.length());
                                bannerAd = bannerAds.get(selectedIndex);

                                showBannerAd();
                            }

                        } catch (JSONException e) {
                        }

                    }
                }, new Response.ErrorListener() {
            // Network and parse errors are ignored, so a failed feed leaves no banner and shows no
            // message.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });


        // Volley runs the request off the main thread and delivers the listener callbacks above on
        // the main thread.
        imageQueue.add(jsonObjectRequest);


    }

    /**
     * Fetches the chosen banner's image with maximum width and height 0, meaning no downscaling,
     * and CENTER_INSIDE scaling. The result goes to BannerImageListener or
     * BannerImageErrorListener, both built with this activity.
     */
    public void showBannerAd() {

        ImageRequest ir = new ImageRequest(bannerAd.imageUrl, new BannerImageListener(this), 0, 0, ImageView.ScaleType.CENTER_INSIDE, null,
                new BannerImageErrorListener(this));
        imageQueue.add(ir);
    }

    /**
     * Builds a full-screen dialog from the in-house interstitial layout, with adBitmap as its
     * background. Both buttons dismiss it and resume pendingAction; the install button then also
     * opens the ad's target.
     */
    public void showInterstitial(final String picturePath) {

        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.FullscreenTheme);
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        final View dialogView = inflater.inflate(R.layout.naniintersetialtemplate, viewGroup, false);
        // The minimum size is the visible display frame measured above, scaled by 1.0, so the
        // dialog covers the whole visible area.
        dialogView.setMinimumWidth((int) (displayRectangle.width() * 1.0f));
        dialogView.setMinimumHeight((int) (displayRectangle.height() * 1.0f));
        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();


        interstitialBackground = (ImageView) dialogView.findViewById(R.id.intback);

        interstitialBackground.setImageBitmap(adBitmap);

        Button absInstall = (Button) dialogView.findViewById(R.id.installbtnint);
        Button btnClose = (Button) dialogView.findViewById(R.id.dismissbtn);


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Cases 0 and 1 both open StartCropActivity with picturePath, and case 2 opens the
                // photos screen; any other value only dismisses the dialog.
                switch (pendingAction) {
                    case 0:


                        Intent startNewTemplate;

                        startNewTemplate = new Intent(getApplicationContext(), StartCropActivity.class);
                        startNewTemplate.putExtra("picture", picturePath);
                        startActivity(startNewTemplate);

                        break;
                    case 1:

                        Intent startNewTemplate2;

                        startNewTemplate2 = new Intent(getApplicationContext(), StartCropActivity.class);
                        startNewTemplate2.putExtra("picture", picturePath);
                        startActivity(startNewTemplate2);

                        break;
                    case 2:
                        openMyPhotos();

                        break;
                }


            }
        });
        absInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                switch (pendingAction) {
                    case 0:

                        Intent startNewTemplate;

                        startNewTemplate = new Intent(getApplicationContext(), StartCropActivity.class);
                        startNewTemplate.putExtra("picture", picturePath);
                        startActivity(startNewTemplate);

                        break;
                    case 1:

                        Intent startNewTemplate2;

                        startNewTemplate2 = new Intent(getApplicationContext(), StartCropActivity.class);
                        startNewTemplate2.putExtra("picture", picturePath);
                        startActivity(startNewTemplate2);

                        break;
                    case 2:
                        openMyPhotos();

                        break;
                }


                // Started after the pending navigation, so the ad's target opens on top of it.
                // targetUrl comes from the static interstitialAd entry chosen in loadPopupAds.
                Intent callIntent = new Intent(android.content.Intent.ACTION_VIEW);
                callIntent.setData(Uri.parse(interstitialAd.targetUrl));
                startActivity(callIntent);

            }
        });
        // The dialog is shown only when an ad image exists; otherwise nothing opens and the
        // pending navigation does not run.
        if (adBitmap != null)
            dialog.show();


    }

    /**
     * Shows the rating dialog on a transparent window background. Both buttons dismiss it and
     * finish this activity, completing the back-press exit that handleExit began.
     */
    public void showRateDialog() {
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.rate_d);
        try{dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }catch(NullPointerException e)
        {
            e.printStackTrace();
        }


        Button enjoying = (Button) dialog.findViewById(R.id.cancel);
        Button okBtn = dialog.findViewById(R.id.okay);
        // if button is clicked, close the custom dialog
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The rating is recorded only while online, so if the click happened offline,
                // handleExit keeps prompting on later exits.
                if (isOnline()) {

                    SharedPreferences.Editor editor = prefs.edit();

                    editor.putBoolean("ratingGiven", true);
                    editor.apply();
                }


                // Same two-step store launch as the rate button: the market scheme first, then the
                // web listing if no app handles it.
                try {
                    Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(callIntent);
                } catch (android.content.ActivityNotFoundException anfe) {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
                finish();


            }
        });

        enjoying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                finish();


            }
        });
        dialog.show();

    }
    /**
     * Loads the popup entry's image on adsQueue with the same request settings as the banner
     * image; the result goes to PopupImageListener or PopupImageErrorListener.
     */
    public void showPopupAd() {

        ImageRequest ir = new ImageRequest(interstitialAd.imageUrl, new PopupImageListener(this), 0, 0, ImageView.ScaleType.CENTER_INSIDE, null,
                new PopupImageErrorListener(this));
        adsQueue.add(ir);
    }

    /**
     * Same feed format and error handling as loadBannerAds, filling popupAds instead. The random
     * index is below this response's length and is applied to the accumulated list, whose first
     * entries come from the earliest load.
     */
    public final void loadPopupAds(String url)

    {

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,null,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {
                        JSONObject adsdata = (JSONObject) response;

                        try {

                            Log.d("ads", "adsdata: " + adsdata);

                            JSONArray ads = adsdata.getJSONArray("ads");

                            for (int i = 0; i < ads.length(); i++) {
                                JSONObject ad = ads.getJSONObject(i);
                                String imgurl = ad.getString("imgurl");

                                String targeturl = ad.getString("adsurl");

                                popupAds.add(new AdItem(imgurl, targeturl));

                                Log.d("ads", "adsdata: " + imgurl);
                            }

                            if (ads.length() > 0) {
                                Random random = new Random();
                                interstitialAd = popupAds.get(random.nextInt(ads.length()));
                                showPopupAd();
                            }

                        } catch (JSONException e) {
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });


        adsQueue.add(jsonObjectRequest);


    }

    /**
     * Back goes through handleExit, which may show the rating dialog instead of finishing.
     */
    @Override
    public void onBackPressed() {
        handleExit();

    }

    /**
     * Once "ratingGiven" is stored, back finishes immediately. Otherwise "ratingCnt" decides: at 0
     * or at AppConfig.ratingPromptCount it is reset to 1 and the rating dialog is shown, and any
     * other value is incremented before finishing. With a prompt count of 3, exits go: 0 prompts
     * (set to 1), 1 becomes 2, 2 becomes 3, and 3 prompts again.
     */
    public void handleExit()
    {
        if(prefs.getBoolean("ratingGiven",false))
            finish();

        else if ((prefs.getInt("ratingCnt",0)== AppConfig.ratingPromptCount)||(prefs.getInt("ratingCnt",0)==0)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("ratingCnt",1);
            editor.apply();
            showRateDialog();
        }else
        {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("ratingCnt",prefs.getInt("ratingCnt",0)+1);
            editor.apply();
            finish();
        }
    }
    /**
     * Inner class pairing an image URL with the link opened on click; both banner and popup
     * entries use it.
     */
    public class AdItem {
        public String imageUrl, targetUrl;

        public AdItem(String imgurl, String url) {
            imageUrl = imgurl;
            targetUrl = url;
        }
    }

}
