package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSettings;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigLoader;
import unnamed.AdEventListener;
import unnamed.AdRequestData;
import unnamed.AppConstants;
import unnamed.BannerSize;
import unnamed.BannerView;
import unnamed.BaseActivity;
import unnamed.BitmapInputFilter;
import unnamed.BlurFilter;
import unnamed.BottomAdImageErrorListener;
import unnamed.BottomAdImageListener;
import unnamed.EmbossFilter;
import unnamed.ExposureFilter;
import unnamed.FilterAdCallback;
import unnamed.FilterCloseTask;
import unnamed.FilterImage;
import unnamed.FilterItemClickListener;
import unnamed.GammaFilter;
import unnamed.GrayscaleFilter;
import unnamed.HazeFilter;
import unnamed.HueFilter;
import unnamed.ImageResizer;
import unnamed.ImageSettings;
import unnamed.InterstitialAdHolder;
import unnamed.InvertFilter;
import unnamed.LookupFilter;
import unnamed.MobileAdsSdk;
import unnamed.MonochromeFilter;
import unnamed.NativeAdHolder;
import unnamed.NetworkUtils;
import unnamed.OverlayView;
import unnamed.Preconditions;
import unnamed.PrefsHelper;
import unnamed.RewardAdManager;
import unnamed.RgbFilter;
import unnamed.SepiaFilter;
import unnamed.SharpenFilter;
import unnamed.SketchFilter;
import unnamed.TopAdImageErrorListener;
import unnamed.TopAdImageListener;
import unnamed.VignetteFilter;

public class MainActivity extends BaseActivity implements View.OnClickListener
{
    public BannerView adView;
    public static AdItem topAd;
    public static AdItem bottomAd;
    
    public ArrayList<AdItem> topAds = new ArrayList();
    public ArrayList<AdItem> bottomAds = new ArrayList();

    public RequestQueue requestQueue;
    public RequestQueue naniRequestQueue;
    public InterstitialAdHolder interstitialManager;


    public LinearLayout adLayout;
    public float density;
    public RelativeLayout bl1;
    public ConstraintLayout bl;
    public LinearLayout bottomLinearLayout;
    public HorizontalScrollView bottomScrollView;
    public FilterAdapter filterAdapter;
    public MyCustomLayoutManager filterLayoutManager;
    public RelativeLayout backgroundLayout;
    public RelativeLayout headerLayout;
    public ImageView placeholderImage;
    public float imageWidth;
    public ImageView interstitialImage;
    public RelativeLayout exitLayout;
    public RelativeLayout filterCloseLayout;
    public RelativeLayout filterDoneLayout;
    public RelativeLayout filterLayout;
    public Bitmap popupBitmap;
    public RelativeLayout filterPanel;
    public RecyclerView filterRecycler;
    public String imagePath;
    public RelativeLayout saveLayout;
    public RelativeLayout imagePickerLayout;
    public RelativeLayout stickerLayout;
    public ImageView mainImageView;
    public float imageHeight;
    public float scale;
    public float scaledHeight;
    public float scaledWidth;
    public RelativeLayout smoothLayout;
    public RelativeLayout cropLayout;
    public RelativeLayout hairLayout;
    public boolean useLargeMargin = false;
    public Bitmap currentBitmap = null;
    public FilterImage imageProcessor;
    public PrefsHelper prefsHelper;
    public RelativeLayout redoLayout;
    public RelativeLayout undoLayout;
    public Bundle intentExtras;
    public RewardAdManager rewardAd;
    public NativeAdHolder nativeAd;
    public ImageView redoButton;
    public ImageView undoButton;
    public float filterStrength = 2.0f;

    public String[] filterNames = {"Original", "Gamma", "Blur", "Gray", "Exposure", "Hue", "Vignette", "Sepia", "Red", "Green", "Blue", "Mono", "Sharpen", "Emboss", "Lookup", "Haze", "Sketch", "Invert"};
    public int[] filterIcons = {R.drawable.original, R.drawable.gamma, R.drawable.blur, R.drawable.gray, R.drawable.exposure, R.drawable.hue, R.drawable.vignette, R.drawable.sepia, R.drawable.red, R.drawable.green, R.drawable.blue, R.drawable.mono, R.drawable.sharpen, R.drawable.emboss, R.drawable.lookup, R.drawable.haze, R.drawable.sketch, R.drawable.invert};
    public Stack<String> redoStack = new Stack();
    public Stack<String> undoStack = new Stack();
    public String savedPath = null;
    public boolean adsEnabled;



    class TopAdsListener implements Response.Listener {
        TopAdsListener() {
        }

        @Override
        public void onResponse(Object result) {
            JSONObject response = (JSONObject) result;
            try {
                Log.d("ads", "adsdata: " + response);
                JSONArray jsonArray = response.getJSONArray("ads");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject res = jsonArray.getJSONObject(i);
                    String adImage = res.getString("imgurl");
                    String adurl = res.getString("adsurl");
                    topAds.add(new AdItem(adImage, adurl));

                    Log.d("ads", "adsdata: " + adImage);
                }
                if (jsonArray.length() > 0) {
                    topAd = topAds.get(new Random().nextInt(jsonArray.length()));
                    loadTopAdImage();
                }

            } catch (JSONException ignored) {
            }
        }
    }

    class TopAdsErrorListener implements Response.ErrorListener {
        TopAdsErrorListener() {
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
        }
    }


    class BottomAdsListener implements Response.Listener {
        BottomAdsListener() {
        }

        @Override
        public void onResponse(Object result) {
            JSONObject response = (JSONObject) result;
            try {
                Log.d("ads", "adsdata: " + response);
                JSONArray jsonArray = response.getJSONArray("ads");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject res = jsonArray.getJSONObject(i);
                    String adImage = res.getString("imgurl");
                    String adurl = res.getString("adsurl");
                    bottomAds.add(new AdItem(adImage, adurl));

                    Log.d("ads", "adsdata: " + adImage);
                }
                if (jsonArray.length() > 0) {
                    bottomAd = bottomAds.get(new Random().nextInt(jsonArray.length()));

                    loadBottomAdImage();
                }

            } catch (JSONException e) {
            }
        }
    }

    class BottomAdsErrorListener implements Response.ErrorListener {
        BottomAdsErrorListener() {
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
        }
    }



    public class AdItem {
        public String imageUrl;
        public String targetUrl;

        public AdItem(String imageUrl, String targetUrl) {
            this.imageUrl = imageUrl;
            this.targetUrl = targetUrl;
        }
    }


    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
        public int padding = 0;

        public class FilterViewHolder extends RecyclerView.ViewHolder {
            public ImageView effectImage;
            public TextView effectLabel;
            public CardView effectCard;

            public FilterViewHolder(View itemView) {
                super(itemView);
                effectImage = (ImageView) itemView.findViewById(R.id.recycleImage);
                effectLabel = (TextView) itemView.findViewById(R.id.txt_effect);
                effectCard = (CardView) itemView.findViewById(R.id.filter_rel);
            }
        }

        public FilterAdapter() {
            padding = (int) (MainActivity.this.getResources().getDisplayMetrics().density * 3.0f);
        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_effect_img, parent, false));
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, int position) {
            holder.effectCard.setCardBackgroundColor(0);
            holder.effectCard.setContentPadding(0, 0, 0, 0);
            if (position == AppConstants.selectedFilter) {
                holder.effectCard.setCardBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.colorAccent));
                holder.effectCard.setContentPadding(padding, padding, padding, padding);
            }
            holder.effectImage.setImageResource(filterIcons[position]);
            holder.effectLabel.setText(filterNames[position]);
            holder.effectImage.setOnClickListener(new FilterItemClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            return filterNames.length;
        }
    }

    public class MyCustomLayoutManager extends LinearLayoutManager {
        public Context context;

        public MyCustomLayoutManager(Context context) {
            super(context, LinearLayoutManager.VERTICAL, false);
            this.context = context;
        }


        @Override
        public void smoothScrollToPosition(RecyclerView recyclerview, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this.context) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return MyCustomLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return 350.0f / ((float) displayMetrics.densityDpi);
                }
            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }


        @Override
        public void setOrientation(int orientation) {
            super.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
    }



    public final void fetchTopAds(String url) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new TopAdsListener(), new TopAdsErrorListener());
        this.requestQueue.add(request);
    }




    public final void fetchBottomAds(String url) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new BottomAdsListener(), new BottomAdsErrorListener());
        this.naniRequestQueue.add(request);
    }


    public void loadTopAdImage() {
        requestQueue.add(new ImageRequest(topAd.imageUrl, new TopAdImageListener(this), 0, 0, ImageView.ScaleType.CENTER_INSIDE, null, new TopAdImageErrorListener(this)));
    }

    public void loadBottomAdImage() {
        naniRequestQueue.add(new ImageRequest(bottomAd.imageUrl, new BottomAdImageListener(this), 0, 0, ImageView.ScaleType.CENTER_INSIDE, null, new BottomAdImageErrorListener(this)));
    }

    public void applyFilter(String filterName) {
        char c = 65535;
        switch (filterName.hashCode()) {
            case -2099835914:
                if (filterName.equals("Invert")) {
                    c = '\f';
                    break;
                }
                break;
            case -2013227622:
                if (filterName.equals("Lookup")) {
                    c = '\u0010';
                    break;
                }
                break;
            case -1861361369:
                if (filterName.equals("Exposure")) {
                    c = 4;
                    break;
                }
                break;
            case -1816807476:
                if (filterName.equals("Sketch")) {
                    c = '\u000b';
                    break;
                }
                break;
            case -576085517:
                if (filterName.equals("Sharpen")) {
                    c = '\u000e';
                    break;
                }
                break;
            case 72920:
                if (filterName.equals("Hue")) {
                    c = 5;
                    break;
                }
                break;
            case 82033:
                if (filterName.equals("Red")) {
                    c = '\b';
                    break;
                }
                break;
            case 2073722:
                if (filterName.equals("Blue")) {
                    c = '\n';
                    break;
                }
                break;
            case 2073735:
                if (filterName.equals("Blur")) {
                    c = 2;
                    break;
                }
                break;
            case 2227843:
                if (filterName.equals("Gray")) {
                    c = 3;
                    break;
                }
                break;
            case 2242052:
                if (filterName.equals("Haze")) {
                    c = '\u0011';
                    break;
                }
                break;
            case 2404099:
                if (filterName.equals("Mono")) {
                    c = '\r';
                    break;
                }
                break;
            case 68567943:
                if (filterName.equals("Gamma")) {
                    c = 1;
                    break;
                }
                break;
            case 69066467:
                if (filterName.equals("Green")) {
                    c = '\t';
                    break;
                }
                break;
            case 79772118:
                if (filterName.equals("Sepia")) {
                    c = 7;
                    break;
                }
                break;
            case 1309953370:
                if (filterName.equals("Vignette")) {
                    c = 6;
                    break;
                }
                break;
            case 1443687921:
                if (filterName.equals("Original")) {
                    c = 0;
                    break;
                }
                break;
            case 2079105077:
                if (filterName.equals("Emboss")) {
                    c = '\u000f';
                    break;
                }
                break;
        }
        switch (c) {
            case 1:
                imageProcessor.filter = new GammaFilter(filterStrength);
                imageProcessor.renderer.setFilter(imageProcessor.filter);
                imageProcessor.requestRender();
                return;
            case 2:
                imageProcessor.filter = new BlurFilter();
                imageProcessor.renderer.setFilter(imageProcessor.filter);
                imageProcessor.requestRender();
                return;
            case 3:
                imageProcessor.filter = new GrayscaleFilter();
                imageProcessor.renderer.setFilter(imageProcessor.filter);
                imageProcessor.requestRender();
                return;
            case 4:
                imageProcessor.filter = new ExposureFilter(filterStrength / 4.0f);
                imageProcessor.renderer.setFilter(imageProcessor.filter);
                imageProcessor.requestRender();
                return;
            case 5:
                imageProcessor.filter = new HueFilter(filterStrength * 10.0f);
                imageProcessor.renderer.setFilter(imageProcessor.filter);
                imageProcessor.requestRender();
                return;
            case 6:
                float distance = filterStrength / 4.0f;
                imageProcessor.filter = new VignetteFilter(new PointF(distance, distance), new float[]{0.3f, 0.0f, 0.0f}, 0.1f, 0.7f);
                imageProcessor.renderer.setFilter(imageProcessor.filter);
                imageProcessor.requestRender();
                return;
            case 7:
                imageProcessor.filter = new SepiaFilter();
                imageProcessor.renderer.setFilter(imageProcessor.filter);
                imageProcessor.requestRender();
                return;
            case 8:
                imageProcessor.filter = new RgbFilter(1.2f, 1.0f, 1.0f);
                imageProcessor.renderer.setFilter(imageProcessor.filter);
                imageProcessor.requestRender();
                return;
            case 9:
                imageProcessor.filter = new RgbFilter(1.0f, 1.2f, 1.0f);
                imageProcessor.renderer.setFilter(imageProcessor.filter);
                imageProcessor.requestRender();
                return;
            case 10:
                imageProcessor.filter = new RgbFilter(1.0f, 1.0f, 1.2f);
                imageProcessor.renderer.setFilter(imageProcessor.filter);
                imageProcessor.requestRender();
                return;
            case 11:
                imageProcessor.filter = new SketchFilter();
                imageProcessor.renderer.setFilter(imageProcessor.filter);
                imageProcessor.requestRender();
                return;
            case 12:
                imageProcessor.filter = new InvertFilter();
                imageProcessor.renderer.setFilter(imageProcessor.filter);
                imageProcessor.requestRender();
                return;
            case 13:
                imageProcessor.filter = new MonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                imageProcessor.renderer.setFilter(imageProcessor.filter);
                imageProcessor.requestRender();
                return;
            case 14:
                SharpenFilter sharpfilter = new SharpenFilter();
                sharpfilter.sharpness = 2.0f;
                sharpfilter.setFloat(sharpfilter.sharpnessLocation, sharpfilter.sharpness);
                imageProcessor.filter = sharpfilter;
                imageProcessor.renderer.setFilter(imageProcessor.filter);
                imageProcessor.requestRender();
                return;
            case 15:
                imageProcessor.filter = new EmbossFilter();
                imageProcessor.renderer.setFilter(imageProcessor.filter);
                imageProcessor.requestRender();
                return;
            case 16:
                BitmapInputFilter lookupFilter = new LookupFilter();
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka));
                imageProcessor.filter = lookupFilter;
                imageProcessor.renderer.setFilter(imageProcessor.filter);
                imageProcessor.requestRender();
                return;
            case 17:
                imageProcessor.filter = new HazeFilter();
                imageProcessor.renderer.setFilter(imageProcessor.filter);
                imageProcessor.requestRender();
                return;
            default:

                return;
        }
    }

    // Scales the image area to fit the screen space left around the toolbars.
    public void fitImage() {

        if (currentBitmap != null) {
            imageWidth = (float) currentBitmap.getWidth();
            imageHeight = (float) currentBitmap.getHeight();
            int scrollerHeightExtra = useLargeMargin ? 170 : 120;
            int maxHeight = (int) (((float) AppConstants.getScreenHeight()) - (((float) scrollerHeightExtra) * density));
            int maxWidth = (int) (((float) AppConstants.getScreenWidth()) - (20.0f * density));
            scale = (float) ((maxHeight * 100) / imageHeight);
            recalcImageSize();
            if (scaledHeight > ((float) maxHeight)) {
                scale = (float) ((maxHeight * 100) / imageHeight);
                recalcImageSize();
            } else if (scaledWidth > ((float) maxWidth)) {
                scale = (float) ((maxWidth * 100) / imageWidth);
                recalcImageSize();
            }
            setImageLayoutSize(scaledHeight, scaledWidth);
            updateUndoRedoIcons();
        }
    }

    public void toggleEditLayout() {
        stopOverlayAnimations();
        if (bl.getVisibility() != View.VISIBLE) {
            bl.setVisibility(View.VISIBLE);
            bl.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_up));
        }
        if (filterPanel.getVisibility() == View.VISIBLE) {
            filterPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_down));
            filterPanel.setVisibility(View.GONE);

            headerLayout.animate().translationY(0);
            bl1.animate().translationY(0);

            adLayout.animate().translationY(0);
        }
    }

    public void stopOverlayAnimations() {
        for (int i = 0; i < backgroundLayout.getChildCount(); i++) {
            if (backgroundLayout.getChildAt(i) instanceof OverlayView) {
                ((OverlayView) backgroundLayout.getChildAt(i)).clearSelection();
            }
        }
    }

    public void confirmDiscard() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.discard_msg));
        builder.setPositiveButton(getResources().getString(R.string.discard_btn), new DialogInterface.OnClickListener() {
            @SuppressLint("StaticFieldLeak")
            public void onClick(DialogInterface dialog, int which) {
                exitMode = 1;
                if (MainActivity.this.popupBitmap != null) {
                        MainActivity.this.showPopupAd();
                        return;
                    }else if (MainActivity.this.interstitialManager.isLoaded()) {
                    MainActivity.this.interstitialManager.interstitial.show();
                    MainActivity.this.interstitialManager.setAdListener(new AdEventListener() {
                        public void onAdClosed() {
                            MainActivity.this.finish();
                        }

                        public void onAdOpened() {
                        }

                        public void onAdClicked() {
                        }
                    });
                } else {
                    MainActivity.this.finish();
                }

            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    public void loadInterstitial() {
        InterstitialAdHolder interstitialManager = MainActivity.this.interstitialManager;
        interstitialManager.interstitial.loadAd(new AdRequestData.Builder().build().request);
        MainActivity.this.interstitialManager.setAdListener(new AdEventListener() {
            public void onAdClosed() {
                InterstitialAdHolder interstitialManager = MainActivity.this.interstitialManager;
                interstitialManager.interstitial.loadAd(new AdRequestData.Builder().build().request);
            }

            public void onAdOpened() {
            }

            public void onAdClicked() {
            }

            public void onAdImpression() {
            }

            public void onAdLoaded() {
            }
        });
    }


    public void onResume() {
        super.onResume();
    }

    public void redo() {
        if (redoStack.size() > 0) {
            try {
                undoStack.push(redoStack.pop());
                currentBitmap = BitmapFactory.decodeFile((String) undoStack.peek());
                Log.d("undoooooooooo","redo"+(String) undoStack.peek());
                mainImageView.setImageBitmap(currentBitmap);
                fitImage();
                updateUndoRedoIcons();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public final void updateUndoRedoIcons() {
        if (undoStack.size() <= 1) {
            undoButton.setImageResource(R.drawable.undo_u);
        } else {
            undoButton.setImageResource(R.drawable.undo);
        }
        if (redoStack.size() < 1) {
            redoButton.setImageResource(R.drawable.redo_u);
        } else {
            redoButton.setImageResource(R.drawable.redo);
        }
    }

    public void recalcImageSize() {
        scaledHeight = (imageHeight * scale) / 100.0f;
        scaledWidth = (scale * imageWidth) / 100.0f;
    }

    public void setImageLayoutSize(float height, float width) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) Math.floor((double) width), (int) Math.floor((double) height));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        backgroundLayout.setLayoutParams(params);
        mainImageView.invalidate();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {

            String[] filePathColumn = new String[]{MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(data.getData(), filePathColumn, null, null, null);

            if (c != null) {
                boolean found = c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePathColumn[0]);
                imagePath = found && columnIndex >= 0 ? c.getString(columnIndex) : null;
                c.close();
                ImageResizer imageResizer = ImageResizer.getInstance(getApplicationContext());
                Bitmap yourBitmap = imageResizer.loadBitmap(this.imagePath);
                if (yourBitmap == null) {
                    Toast.makeText(this, this.getString(R.string.no_image), Toast.LENGTH_SHORT).show();
                    return;
                }
                imageResizer.computeSize(yourBitmap);
                this.currentBitmap = Bitmap.createScaledBitmap(yourBitmap, imageResizer.targetWidth, imageResizer.targetHeight, true);
                this.mainImageView.setImageBitmap(this.currentBitmap);

                AppConstants.selectedFilter = 0;
                this.undoStack.push(saveTempBitmap(getApplicationContext(), currentBitmap));



                if (AppConstants.detectedFaces != null) {
                    AppConstants.detectedFaces.clear();
                    AppConstants.detectedFaces = null;
                }
                Log.d("undoooooooooo","1: " + undoStack.size() + "\n" + imagePath);
            } else {
                Toast.makeText(this, this.getString(R.string.no_image), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1010 && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("myResult");
            Log.d("checkandtest", result);
            try {
                currentBitmap = BitmapFactory.decodeFile(result);
                Log.d("checkandtest1111", currentBitmap + "");
                mainImageView.setImageBitmap(currentBitmap);

                undoStack.push(result);
                Log.d("undoooooooooo","1010" + undoStack.size() + "\n" + result);
            } catch (Exception e2) {
                e2.printStackTrace();
                Log.d("checkandtest1111", e2 + "");
            }
        } else if (requestCode == 1111 && resultCode == RESULT_OK && data != null) {
            String resultPath = data.getStringExtra("myResult");
            currentBitmap = BitmapFactory.decodeFile(resultPath);
            undoStack.push(resultPath);
            Log.d("undoooooooooo","1111"+ undoStack.size() + "\n" + resultPath);
            mainImageView.setImageBitmap(this.currentBitmap);
            bottomScrollView.setVisibility(View.VISIBLE);
            getActionBar().hide();
        }else if (requestCode == 2222 && resultCode == RESULT_OK && data != null) {
            String resultPath = data.getStringExtra("myResult22");
            currentBitmap = BitmapFactory.decodeFile(resultPath);
            undoStack.push(resultPath);
            Log.d("undoooooooooo","2222"+ undoStack.size() + "\n" + resultPath);
            mainImageView.setImageBitmap(this.currentBitmap);
            bottomScrollView.setVisibility(View.VISIBLE);
            getActionBar().hide();
        }else if (requestCode == 2020 && resultCode == RESULT_OK && data != null) {
            String resultPath = data.getStringExtra("myResult22");
            currentBitmap = BitmapFactory.decodeFile(resultPath);
            undoStack.push(resultPath);
            Log.d("undoooooooooo","2222"+ undoStack.size() + "\n" + resultPath);
            mainImageView.setImageBitmap(this.currentBitmap);
            bottomScrollView.setVisibility(View.VISIBLE);
            getActionBar().hide();
        }
        fitImage();
        updateUndoRedoIcons();
    }

    public void onBackPressed() {

        if (filterPanel.getVisibility() == View.VISIBLE) {
            new FilterCloseTask(this).execute();
            return;
        }
        confirmDiscard();
    }

    @SuppressLint({"StaticFieldLeak"})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit:
                if (this.filterPanel.getVisibility() == View.VISIBLE) {
                    this.filterPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.scale_down));
                    this.filterPanel.setVisibility(View.GONE);
                    headerLayout.animate().translationY(0);
                    bl1.animate().translationY(0);
                    adLayout.animate().translationY(0);
                    AppConstants.selectedFilter = 0;
                    this.bl.setVisibility(View.VISIBLE);
                    currentBitmap = BitmapFactory.decodeFile((String) undoStack.peek());
                    mainImageView.setImageBitmap(currentBitmap);
                    fitImage();
                } else {
                    confirmDiscard();
                }
                return;


            case R.id.reDo:
                redo();
                return;

            case R.id.rel_save:
                if (this.filterPanel.getVisibility() == View.VISIBLE) {
                            filterPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_down));

                            filterPanel.setVisibility(View.GONE);
                            bl.setVisibility(View.VISIBLE);
                            bl.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_up));
                            return;
                        }
                stopOverlayAnimations();
                backgroundLayout.invalidate();
                Bitmap bitmap = ((BitmapDrawable) mainImageView.getDrawable()).getBitmap();

                String saveDirPath_DCIM = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);
                File saveDirPath = new File(saveDirPath_DCIM);

                if (!saveDirPath.exists()) {
                    saveDirPath.mkdirs();
                }


                int n = new Random().nextInt();
                File outFile = new File(saveDirPath, "Img" + n + ImageSettings.extension);
                if (outFile.exists()) {
                    outFile.delete();
                }
                try {
                    FileOutputStream out = new FileOutputStream(outFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.flush();
                    out.close();
                } catch (Exception e6) {
                    e6.printStackTrace();
                    Toast.makeText(this, "Unable to save the image", Toast.LENGTH_SHORT).show();
                    return;
                }
                this.savedPath = outFile.getAbsolutePath();

                MediaScannerConnection.scanFile(MainActivity.this,  new String[]{String.valueOf(outFile.getAbsolutePath())}, null, null);
                if (Build.VERSION.SDK_INT >= 19) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".provider", outFile));
                    sendBroadcast(mediaScanIntent);
                } else {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }
                try {
                    if (rewardAd != null && NetworkUtils.isConnected(this)) {
                            if (rewardAd.isReady()) {
                                new AdDelayTask(MainActivity.this).execute();
                            }
                    } else if (this.popupBitmap != null) {
                        this.exitMode = 0;
                        showPopupAd();
                    } else if (interstitialManager.isLoaded()) {
                        interstitialManager.interstitial.show();
                        interstitialManager.setAdListener(new AdEventListener() {
                            public void onAdClosed() {
                                InterstitialAdHolder interstitialManager = MainActivity.this.interstitialManager;
                                interstitialManager.interstitial.loadAd(new AdRequestData.Builder().build().request);
                                Intent intent = new Intent(MainActivity.this.getApplicationContext(), MainActivity2.class);
                                intent.putExtra("path", savedPath);
                                startActivity(intent);
                                finish();
                            }

                            public void onAdOpened() {
                            }

                            public void onAdClicked() {
                            }
                        });
                    } else {
                        Intent intent2 = new Intent(getApplicationContext(), MainActivity2.class);
                        intent2.putExtra("path", this.savedPath);
                        startActivity(intent2);
                        finish();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                overridePendingTransition(R.anim.slide_in, R.anim.hold_act);
                return;
            case R.id.unDo:
                undo();
                return;
            case R.id.rel_btn_img_picker:

                toggleEditLayout();
                Intent intent1 = new Intent(Intent.ACTION_PICK);
                intent1.setType("image/*");
                startActivityForResult(intent1, 1);

                return;
            case R.id.rel_btn_sticker:
                if (filterPanel.getVisibility() == View.VISIBLE){
                    filterPanel.setVisibility(View.GONE);
                    headerLayout.animate().translationY(0);
                    adLayout.animate().translationY(0);
                    bl1.animate().translationY(0);
                }

                Intent stcIntent = new Intent(this.getApplicationContext(), StickerOperationActivity.class);
                if (!undoStack.empty()) {
                    stcIntent.putExtra("imagePath", (String) undoStack.peek());
                } else {
                    stcIntent.putExtra("imagePath", (String) redoStack.peek());
                }
                stcIntent.putExtra("stickerType", 1);
                startActivityForResult(stcIntent, 2222);
                overridePendingTransition(R.anim.slide_in, R.anim.hold_act);
                return;
            case R.id.rel_btn_hair:
                if (filterPanel.getVisibility() == View.VISIBLE){
                    filterPanel.setVisibility(View.GONE);
                    headerLayout.animate().translationY(0);
                    adLayout.animate().translationY(0);
                    bl1.animate().translationY(0);
                }

                Intent stcIntent1 = new Intent(this.getApplicationContext(), StickerOperationActivity.class);
                if (!undoStack.empty()) {
                    stcIntent1.putExtra("imagePath", (String) undoStack.peek());
                } else {
                    stcIntent1.putExtra("imagePath", (String) redoStack.peek());
                }
                stcIntent1.putExtra("stickerType", AppConstants.stickerType);
                startActivityForResult(stcIntent1, 2020);
                overridePendingTransition(R.anim.slide_in, R.anim.hold_act);
                return;

            case R.id.rel_btn_smoothning:
                if (filterPanel.getVisibility() == View.VISIBLE){
                    filterPanel.setVisibility(View.GONE);
                    headerLayout.animate().translationY(0);
                    adLayout.animate().translationY(0);
                    bl1.animate().translationY(0);
                }

                Intent innt = new Intent(this.getApplicationContext(), SkinSmoothningActivity.class);
                if (!undoStack.empty()) {
                    innt.putExtra("imagePath", (String) undoStack.peek());
                } else {
                    innt.putExtra("imagePath", (String) redoStack.peek());
                }
                startActivityForResult(innt, 1010);
                overridePendingTransition(R.anim.slide_in, R.anim.hold_act);
                return;

            case R.id.rel_btn_filter:

                headerLayout.animate().translationY(-headerLayout.getHeight());
                filterPanel.setVisibility(View.VISIBLE);
                filterPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_up));
                bl.setVisibility(View.GONE);
                filterAdapter = new FilterAdapter();
                filterRecycler.setAdapter(filterAdapter);

                    bl1.animate().translationY(-headerLayout.getHeight());
                    adLayout.animate().translationY(-headerLayout.getHeight());

                return;
            case R.id.rel_crop:
                if (filterPanel.getVisibility() == View.VISIBLE){
                    filterPanel.setVisibility(View.GONE);
                    headerLayout.animate().translationY(0);
                    adLayout.animate().translationY(0);
                    bl1.animate().translationY(0);
                }
                Intent innt1 = new Intent(this.getApplicationContext(), CropActivity.class);
                if (!undoStack.empty()) {
                    innt1.putExtra("imagePath", (String) undoStack.peek());
                } else {
                    innt1.putExtra("imagePath", (String) redoStack.peek());
                }
                startActivityForResult(innt1, 1111);
                overridePendingTransition(R.anim.slide_in, R.anim.hold_act);
                return;
            case R.id.filterDone:
                    this.filterPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_down));
                this.filterPanel.setVisibility(View.GONE);

                headerLayout.animate().translationY(0);
                bl1.animate().translationY(0);
                adLayout.animate().translationY(0);

                this.currentBitmap = ((BitmapDrawable) this.mainImageView.getDrawable()).getBitmap();
                undoStack.push(saveTempBitmap(getApplicationContext(), currentBitmap));
                mainImageView.setImageBitmap(currentBitmap);
                this.bl.setVisibility(View.VISIBLE);
                this.bl.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_up));
                AppConstants.selectedFilter = 0;
                updateUndoRedoIcons();
                return;
            case R.id.filterClose:
                new FilterCloseTask(this).execute();
                return;
            default:
                return;
        }
    }

    public void setFilterItemWidths(ViewGroup viewGroup) {
        LinearLayout.LayoutParams params;
        int filterItemWidth = AppConstants.getScreenWidth() / AppConstants.toolCount;
        if (filterItemWidth <= AppConstants.dpToPx(75)) {
            filterItemWidth = AppConstants.dpToPx(75);
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof RelativeLayout) {
                params = new LinearLayout.LayoutParams(filterItemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
            }
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main_new);

        this.density = getResources().getDisplayMetrics().density;
        AdSettings.addTestDevice("");

        MobileAdsSdk.getInstance().initialize(this, "ca-app-pub-0000000000000000~0000000000", null);
        this.interstitialManager = new InterstitialAdHolder(this);
        new AdRequestData.Builder().build();
        this.requestQueue = Volley.newRequestQueue(this);
        this.naniRequestQueue = Volley.newRequestQueue(this);
        this.placeholderImage = (ImageView) findViewById(R.id.imageView4);
        this.placeholderImage.setVisibility(View.GONE);
        new AdConfigLoader(this, new AdConfigLoader.Listener() {
            @Override
            public void onConfigLoaded(AdConfigLoader config) {
                if (config.adType.equals("mob")) {
                    Log.i("adstype", "admob");
                    MainActivity.this.adView = new BannerView(MainActivity.this);
                    MainActivity.this.adView.setAdUnitId(config.bannerUnitId);
                    MainActivity.this.adView.setAdSize(BannerSize.BANNER);

                    AdRequestData adRequest = new AdRequestData.Builder().build();
                    MainActivity.this.adView.loadAd(adRequest);
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topToTop = R.id.bl;
                    layoutParams.leftToLeft = R.id.bl;
                    layoutParams.rightToRight = R.id.bl;
                    layoutParams.bottomToTop = R.id.bottomlayout;

                    interstitialManager.setAdUnitId(config.interstitialUnitId);
                    bl.addView(MainActivity.this.adView, layoutParams);
                    loadInterstitial();
                } else if (config.adType.equals("fb")) {
                    Log.i("adstype", " fb network ");

                } else if (config.adType.equals("nani")) {
                    Log.i("adstype", "naniads");
                    fetchTopAds(config.topAdsUrl);
                    fetchBottomAds(config.bottomAdsUrl);

                }
            }
        }, getPackageName());
        this.prefsHelper = new PrefsHelper(this);
        this.intentExtras = getIntent().getExtras();

        this.backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundlayout2);
        this.bottomScrollView = (HorizontalScrollView) findViewById(R.id.bottomlayout);


        this.mainImageView = (ImageView) findViewById(R.id.mainimgeviw);
        this.smoothLayout = (RelativeLayout) findViewById(R.id.rel_btn_smoothning);
        this.imagePickerLayout = (RelativeLayout) findViewById(R.id.rel_btn_img_picker);
        this.stickerLayout = (RelativeLayout) findViewById(R.id.rel_btn_sticker);
        this.saveLayout = (RelativeLayout) findViewById(R.id.rel_save);
        this.filterLayout = (RelativeLayout) findViewById(R.id.rel_btn_filter);
        this.filterRecycler = (RecyclerView) findViewById(R.id.filter_recycleview);
        this.cropLayout = (RelativeLayout) findViewById(R.id.rel_crop);
        this.hairLayout = (RelativeLayout) findViewById(R.id.rel_btn_hair);
        this.filterPanel = (RelativeLayout) findViewById(R.id.bottmomlayout);
        this.imageProcessor = new FilterImage(getApplicationContext());
        this.redoLayout = (RelativeLayout) findViewById(R.id.reDo);
        this.undoLayout = (RelativeLayout) findViewById(R.id.unDo);
        this.filterCloseLayout = (RelativeLayout) findViewById(R.id.filterClose);
        this.filterDoneLayout = (RelativeLayout) findViewById(R.id.filterDone);
        this.exitLayout = (RelativeLayout) findViewById(R.id.exit);
        this.bl = (ConstraintLayout) findViewById(R.id.bl);
        this.headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
        this.adLayout = (LinearLayout) findViewById(R.id.adLyt);
        this.undoButton = (ImageView) findViewById(R.id.imageUNDO);
        this.redoButton = (ImageView) findViewById(R.id.imageREDO);
        bl1 = (RelativeLayout) findViewById(R.id.l2m);
        this.bottomLinearLayout = (LinearLayout) findViewById(R.id.bottomLinear);
        this.saveLayout.setOnClickListener(this);
        this.imagePickerLayout.setOnClickListener(this);
        this.stickerLayout.setOnClickListener(this);
        this.smoothLayout.setOnClickListener(this);
        this.filterLayout.setOnClickListener(this);
        this.cropLayout.setOnClickListener(this);
        this.filterDoneLayout.setOnClickListener(this);
        this.filterCloseLayout.setOnClickListener(this);
        this.exitLayout.setOnClickListener(this);
        this.redoLayout.setOnClickListener(this);
        this.undoLayout.setOnClickListener(this);
        this.hairLayout.setOnClickListener(this);
        if (this.intentExtras != null) {
            this.imagePath = this.intentExtras.getString("picture");



            this.currentBitmap = BitmapFactory.decodeFile(this.imagePath);

            undoStack.push(imagePath);
            this.mainImageView.setImageBitmap(this.currentBitmap);
            fitImage();
        }
        this.filterLayoutManager = new MyCustomLayoutManager(getApplicationContext());
        this.filterRecycler.setLayoutManager(this.filterLayoutManager);
        updateUndoRedoIcons();
        setFilterItemWidths(this.bottomLinearLayout);



    }


    public void undo() {
        if (undoStack.size() > 1) {
            try {
                redoStack.push(undoStack.pop());
                currentBitmap = BitmapFactory.decodeFile((String) undoStack.peek());
                Log.d("undoooooooooo","Undo"+(String) undoStack.peek());
                mainImageView.setImageBitmap(currentBitmap);
                fitImage();
                updateUndoRedoIcons();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public String saveTempBitmap(Context context, Bitmap photo) {
        final String StrCustomUID = "snap11" + System.currentTimeMillis();
        ContextWrapper cw = new ContextWrapper(context);
        File directory_backup = cw.getDir("Images", Context.MODE_PRIVATE);
        final File file_backup = new File(directory_backup, "snap_"+ StrCustomUID + ImageSettings.extension);
        new AsyncTask() {
            protected void onPreExecute() {
                super.onPreExecute();
                Preconditions.showProgress(MainActivity.this);
            }

            protected Object doInBackground(Object[] params) {
                try {
                    FileOutputStream fOur = new FileOutputStream(file_backup);
                    photo.compress(Bitmap.CompressFormat.PNG, 100, fOur);
                    Log.d("V1_Original : ", " : " + file_backup.getAbsolutePath());
                    fOur.flush();
                    fOur.close();
                    return null;
                } catch (IOException e1) {
                    e1.printStackTrace();
                    return null;
                }
            }

            protected void onPostExecute(Object o) {
                super.onPostExecute((Void) o);
                Preconditions.hideProgress();
            }
        }.execute();
        savedPath = file_backup.getAbsolutePath();

        return file_backup.getAbsolutePath();
    }

    public static Bitmap loadAssetBitmap(Context c, String name) {
        try (InputStream in = c.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }



    // 0: open the result screen after the popup ad, 1: close the editor.
    public int exitMode = 0;


    public void showPopupAd() {
        Rect rectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.FullscreenTheme);
        ViewGroup viewGroup = (ViewGroup) this.findViewById(android.R.id.content);

        View view  = LayoutInflater.from(getApplicationContext()).inflate(R.layout.naniintersetialtemplate, viewGroup, false);


            view.setMinimumWidth((int) (rectangle.width() * 1f));
            view.setMinimumHeight((int) (rectangle.height() * 1f));
            builder.setView(view);
        final AlertDialog dialog = builder.create();

        this.interstitialImage = (ImageView) view.findViewById(R.id.intback);

        interstitialImage.setImageBitmap(popupBitmap);

        Button installbtn = view.findViewById(R.id.installbtnint);
        Button dissmisbtn = view.findViewById(R.id.dismissbtn);

        dissmisbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                if (exitMode != 0) {
                    if (exitMode == 1) {
                        MainActivity.this.finish();
                    }
                } else {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), MainActivity2.class);
                    intent.putExtra("path", MainActivity.this.savedPath);
                    MainActivity.this.startActivity(intent);
                    MainActivity.this.finish();
                }
            }
        });



            installbtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if (exitMode != 0) {
                        if (exitMode == 1) {
                            MainActivity.this.finish();
                        }
                    } else {
                        Intent nextIntent = new Intent(MainActivity.this.getApplicationContext(), MainActivity2.class);
                        nextIntent.putExtra("path", MainActivity.this.savedPath);
                        MainActivity.this.startActivity(nextIntent);
                        MainActivity.this.finish();
                    }
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.bottomAd.targetUrl)));
                    dialog.dismiss();
                }
            });





        if (popupBitmap != null) {
            dialog.show();
        }

    }


    public void onDestroy() {

        try {
            if (!(nativeAd == null || nativeAd.adView == null)) {
                nativeAd.adView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    @SuppressLint({"StaticFieldLeak"})
    public void maybeShowAd() {
        if (this.prefsHelper.preferences.getInt("adFilterCnt", 0) == 4) {
            try {
                if (rewardAd != null && NetworkUtils.isConnected(this) && rewardAd.isReady()) {
                    new AsyncTask() {
                        ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);

                        protected void onPreExecute() {
                            super.onPreExecute();
                            this.progressDialog.setTitle("Showing Ads");
                            this.progressDialog.setMessage("Please Wait...");
                            this.progressDialog.setCancelable(false);
                            this.progressDialog.show();
                        }

                        protected Object doInBackground(Object[] params) {
                            try {
                                Thread.sleep(500);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            return null;
                        }

                        protected void onPostExecute(Object o) {
                            super.onPostExecute((Void) o);
                            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                                this.progressDialog.dismiss();
                            }
                            try {
                                if (rewardAd != null) {
                                    rewardAd.show(new FilterAdCallback(this));
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }.execute();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            PrefsHelper prefs = this.prefsHelper;
            prefs.editor.putInt("adFilterCnt", 0);
            prefs.editor.commit();
            return;
        }
        PrefsHelper prefs = this.prefsHelper;
        prefs.editor.putInt("adFilterCnt", prefs.preferences.getInt("adFilterCnt", 0) + 1);
        prefs.editor.commit();
    }

}
