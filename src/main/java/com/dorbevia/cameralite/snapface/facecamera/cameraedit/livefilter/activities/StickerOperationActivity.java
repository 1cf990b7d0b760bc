/*
 * Sticker and hairstyle placement: the photo comes from extra "imagePath", and the asset folder is
 * chosen by extra "stickerType". The folder's entries form a category strip, and the first
 * category's stickers are shown below it. Placed stickers are OverlayView children of
 * stickerFrame. On Done, each overlay's rectangle is mapped back into photo pixels and drawn onto
 * a copy of the photo, which is saved as a PNG and returned as extra "myResult22". CategoryAdapter
 * reads selectedCategory from the activity to decide which label to highlight.
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashSet;

import unnamed.BaseActivity;
import unnamed.ImageSettings;
import unnamed.OverlayView;
import unnamed.StickerAdapter;
import unnamed.StickerClickListener;
import unnamed.StickerType;

/** Sticker and hairstyle screen: places asset stickers over the photo and returns the merged image. */
public class StickerOperationActivity extends BaseActivity {
    /**
     * Without the extra, the type defaults to StickerType.STICKER.
     */
    public int stickerType;
    public RecyclerView stickerRecyclerView;
    public RecyclerView categoryRecyclerView;
    public LinearLayoutManager categoryLayoutManager;
    /**
     * Index of the highlighted category in the strip, starting at the first one.
     */
    public int selectedCategory = 0;
    public FrameLayout stickerFrame;
    public ImageView photoView;
    public Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        stickerType = getIntent().getIntExtra("stickerType", StickerType.STICKER);
        photo = BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath"));
        stickerFrame = findViewById(R.id.stickerFrame);
        photoView = findViewById(R.id.stickerPhoto);
        photoView.setImageBitmap(photo);
        categoryRecyclerView = findViewById(R.id.categoryRecyclerView);
        stickerRecyclerView = findViewById(R.id.stickerRecyclerView);
        categoryLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryRecyclerView.setLayoutManager(categoryLayoutManager);
        stickerRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Any type other than HAIRSTYLE reads the "symbol" folder.
        String folder = stickerType == StickerType.HAIRSTYLE ? "hairstyles" : "symbol";
        try {
            // An entry may hold its subfolder path ("round/a.png"): the part before the first '/'
            // is the category.
            LinkedHashSet<String> categories = new LinkedHashSet<>();
            // The LinkedHashSet drops repeats and keeps first-seen order: "round/a.png",
            // "round/b.png" and "long" give the categories round and long.
            for (String entry : getAssets().list(folder)) {
                categories.add(entry.split("/")[0]);
            }
            String[] names = categories.toArray(new String[0]);
            categoryRecyclerView.setAdapter(new CategoryAdapter(this, names));
            // The sticker strip starts on the first category, and its item count is the number of
            // entries listed under folder/name.
            stickerRecyclerView.setAdapter(new StickerAdapter(this, names[0], getAssets().list(folder + "/" + names[0]).length, stickerType));
        } catch (IOException e) {
            e.printStackTrace();
        }
        findViewById(R.id.stickerDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMerged();
            }
        });
    }

    /** Draws every placed sticker onto the photo where it sits on screen, saves it and returns its path. */
    public void saveMerged() {
        // The copy is a mutable ARGB_8888 bitmap that a Canvas can draw on, and the loaded photo
        // itself is left unchanged.
        Bitmap merged = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(merged);
        Matrix toPhoto = new Matrix();
        // The image matrix maps photo pixels to view coordinates, so its inverse maps back. At
        // scale 0.5 with offset (0, 100), an overlay at (50, 150) of size 100x100 becomes the
        // photo rectangle (100, 100) to (300, 300).
        photoView.getImageMatrix().invert(toPhoto);
        for (int i = 0; i < stickerFrame.getChildCount(); i++) {
            // Children that are not overlays, such as the photo view, are skipped.
            if (stickerFrame.getChildAt(i) instanceof OverlayView) {
                OverlayView overlay = (OverlayView) stickerFrame.getChildAt(i);
                // Overlay positions are in stickerFrame coordinates and are treated here as
                // photo-view coordinates.
                RectF place = new RectF(overlay.getX(), overlay.getY(), overlay.getX() + overlay.getWidth(),
                        overlay.getY() + overlay.getHeight());
                toPhoto.mapRect(place);
                // With a null source rectangle, the whole sticker is scaled into its place, and
                // later children are drawn over earlier ones.
                canvas.drawBitmap(overlay.bitmap, null, place, null);
            }
        }
        // The name is built from the current time in milliseconds, and getDir creates the private
        // Images folder if it is missing.
        File file = new File(getDir("Images", 0), "sticker_" + System.currentTimeMillis() + ImageSettings.extension);
        try (FileOutputStream out = new FileOutputStream(file)) {
            merged.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // If writing fails, no result is set and the screen stays open.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("myResult22", file.getAbsolutePath()));
        finish();
    }

    /** The category strip; a tap (StickerClickListener) shows that category's stickers. */
    public static class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final StickerOperationActivity activity;
        public final String[] categoryNames;

        public CategoryAdapter(StickerOperationActivity activity, String[] categoryNames) {
            this.activity = activity;
            this.categoryNames = categoryNames;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView label = new TextView(activity);
            // Padding is given in pixels, not dp.
            label.setPadding(32, 24, 32, 24);
            // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(label) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView label = (TextView) holder.itemView;
            label.setText(categoryNames[position]);
            // Every bind sets the background and text colour again because views are recycled. The
            // selected label gets the accent colour with white text; the others get a transparent
            // background (0) with black text.
            boolean selected = position == activity.selectedCategory;
            label.setBackgroundColor(selected ? ContextCompat.getColor(activity, R.color.colorAccent) : 0);
            label.setTextColor(selected ? 0xFFFFFFFF : 0xFF000000);
            // A new listener is made on each bind so it carries this position.
            label.setOnClickListener(new StickerClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return categoryNames.length;
        }
    }
}
