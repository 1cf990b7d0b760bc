/*
 * Shows a loaded resource in the wrapped ImageView, expecting it to be a Bitmap; any other type
 * throws ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapTarget extends Target {

    public BitmapTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(Object o) {
        Bitmap bitmap = (Bitmap) o;
        ((ImageView)view).setImageBitmap(bitmap);
    }
}
