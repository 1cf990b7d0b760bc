package unnamed;

import android.graphics.Bitmap;

/** A filter computed on a bitmap's pixels (channels 0..1, as a fragment shader sees them); this base one keeps them. */
public class ImageFilter {

    /** Returns a new bitmap holding the filtered pixels of the source. */
    public Bitmap apply(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        float[][] rgb = new float[3][w * h];
        for (int i = 0; i < pixels.length; i++) {
            for (int k = 0; k < 3; k++) {
                // Shifts 16, 8 and 0 pick red, green and blue out of ARGB; 0x80 becomes 128/255,
                // about 0.502.
                rgb[k][i] = ((pixels[i] >> (16 - 8 * k)) & 255) / 255f;
            }
        }
        // A subclass may return a new array, as convolve does, or the one it was given.
        rgb = filter(rgb, w, h);
        for (int i = 0; i < pixels.length; i++) {
            // Alpha comes over unchanged from the source pixel.
            int p = pixels[i] & 0xff000000;
            for (int k = 0; k < 3; k++) {
                // Clamping to 0..1 before scaling makes out-of-range results saturate, so they
                // never spill into the neighbouring channel's bits.
                p |= Math.round(Math.max(0f, Math.min(1f, rgb[k][i])) * 255f) << (16 - 8 * k);
            }
            pixels[i] = p;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Filters the red, green and blue planes of a w x h image; by default pixel by pixel through color. */
    public float[][] filter(float[][] rgb, int w, int h) {
        float[] c = new float[3];
        for (int i = 0; i < w * h; i++) {
            for (int k = 0; k < 3; k++) {
                c[k] = rgb[k][i];
            }
            // Coordinates sample pixel centres: on a 10 wide image column 0 is x 0.05 and column 9
            // is 0.95.
            color(c, (i % w + 0.5f) / w, (i / w + 0.5f) / h);
            for (int k = 0; k < 3; k++) {
                rgb[k][i] = c[k];
            }
        }
        return rgb;
    }

    /** Changes one pixel's colour c in place; x and y are its texture coordinates (0..1). */
    public void color(float[] c, float x, float y) {
    }

    /** Sums, for each plane, the neighbours at (dx[t], dy[t]) times weights[t]. */
    public static float[][] convolve(float[][] rgb, int w, int h, float[] weights, int[] dx, int[] dy) {
        // Sums go into a new array, so every pixel reads unchanged neighbours.
        float[][] out = new float[3][w * h];
        for (int k = 0; k < 3; k++) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    float sum = 0f;
                    for (int t = 0; t < weights.length; t++) {
                        sum += weights[t] * at(rgb[k], w, h, x + dx[t], y + dy[t]);
                    }
                    out[k][y * w + x] = sum;
                }
            }
        }
        return out;
    }

    /** The plane's value at (x, y), taking the nearest edge pixel outside the image. */
    public static float at(float[] plane, int w, int h, int x, int y) {
        // Each axis is clamped on its own, so (-1, 5) reads (0, 5) and a corner repeats the corner
        // pixel.
        return plane[Math.max(0, Math.min(h - 1, y)) * w + Math.max(0, Math.min(w - 1, x))];
    }

    /** Luminance with the weights of the grayscale shaders. */
    public static float luminance(float[] c) {
        return 0.2125f * c[0] + 0.7154f * c[1] + 0.0721f * c[2];
    }
}
