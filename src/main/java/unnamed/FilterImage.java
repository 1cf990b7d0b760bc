package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/** The editor's filter renderer: GPU rendering is not available here, so it computes on the image's pixels. */
public class FilterImage {
    public ImageFilter filter;
    public final Renderer renderer = new Renderer();
    public Bitmap image;
    public Bitmap result;

    /** Nothing is drawn on a GL surface, so the context is not kept. */
    public FilterImage(Context context) {
    }

    /** Holds the filter the next render uses. */
    public static class Renderer {
        /**
         * A plain ImageFilter until setFilter is called.
         */
        public ImageFilter filter = new ImageFilter();

        public void setFilter(ImageFilter filter) {
            this.filter = filter;
        }
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    /** Renders the image through the renderer's filter. */
    public void requestRender() {
        // Needs setImage first; the result stays until the next render.
        result = renderer.filter.apply(image);
    }

    /**
     * The last render's result, or null before the first render.
     */
    public Bitmap getBitmapWithFilterApplied() {
        return result;
    }
}
