package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Loads pictures from files and computes the size that fits them on the screen. */
public class ImageResizer {
    public static ImageResizer instance;
    /** The size computeSize found. */
    public int targetWidth, targetHeight;

    public static ImageResizer getInstance(Context context) {
        // Created lazily and not synchronized; the context is not kept.
        if (instance == null) instance = new ImageResizer();
        return instance;
    }

    public Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Sets targetWidth/targetHeight to the bitmap's size scaled to fit the screen, keeping its aspect. */
    public void computeSize(Bitmap bitmap) {
        // The smaller ratio makes both sides fit: 2000x1000 on a 1080x1920 screen scales by 0.54
        // to 1080x540. Small pictures scale up.
        float scale = Math.min(AppConstants.getScreenWidth() / (float) bitmap.getWidth(),
                AppConstants.getScreenHeight() / (float) bitmap.getHeight());
        // At least 1, so a very thin picture never gets a zero side.
        targetWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
        targetHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
    }
}
