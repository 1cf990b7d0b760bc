package unnamed;

import android.graphics.Bitmap;

/** A filter that reads a second image besides the one it filters. */
public class BitmapInputFilter extends ImageFilter {
    public Bitmap bitmap;

    /**
     * Held as given; a later call replaces it.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
