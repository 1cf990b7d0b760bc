// Stand-in for com.amnix.skinsmoothness.AmniXSkinSmooth, a native skin-smoothing library that no
// registry serves: the same calls, smoothing in Java with an edge-preserving (bilateral) filter,
// and brightening toward white.
package com.amnix.skinsmoothness;

import android.graphics.Bitmap;

/**
 * Smooths a bitmap: a(bitmap, recycle), b() to prepare, a(level), brighten(level), b_4() for the
 * result, c() to release.
 */
public class AmniXSkinSmooth {
    /** The shared engine. */
    public static AmniXSkinSmooth a_4;
    private Bitmap source;
    private int[] pixels;
    private int width, height;

    /** Takes the bitmap to smooth. */
    public void a(Bitmap bitmap, boolean recycle) {
        source = bitmap;
    }

    /** Reads the bitmap's pixels. */
    public void b() {
        pixels = null;
        if (source == null) return;
        width = source.getWidth();
        height = source.getHeight();
        pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Smooths with a bilateral filter: wider and more tolerant as level grows, nothing at 0. */
    public void a(int level) {
        if (pixels == null || level <= 0) return;
        int radius = 1 + level / 10;
        float sigmaS = Math.max(1f, radius / 2f), sigmaR = 1.5f * level;
        float[] spatial = new float[2 * radius + 1];
        for (int k = -radius; k <= radius; k++) spatial[k + radius] = (float) Math.exp(-k * k / (2 * sigmaS * sigmaS));
        // weight by the summed difference of the three channels (0..765): colour edges get almost none
        float[] range = new float[766];
        for (int d = 0; d < range.length; d++) range[d] = (float) Math.exp(-d * d / (2 * sigmaR * sigmaR));
        int[] tmp = new int[pixels.length];
        pass(pixels, tmp, 1, 0, radius, spatial, range);
        pass(tmp, pixels, 0, 1, radius, spatial, range);
    }

    private void pass(int[] src, int[] dst, int dx, int dy, int radius, float[] spatial, float[] range) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = src[y * width + x];
                float r = 0, g = 0, b = 0, sum = 0;
                for (int k = -radius; k <= radius; k++) {
                    int nx = x + k * dx, ny = y + k * dy;
                    if (nx < 0 || ny < 0 || nx >= width || ny >= height) continue;
                    int p = src[ny * width + nx];
                    int d = Math.abs((p >> 16 & 255) - (c >> 16 & 255)) + Math.abs((p >> 8 & 255) - (c >> 8 & 255))
                            + Math.abs((p & 255) - (c & 255));
                    float w = spatial[k + radius] * range[d];
                    r += w * (p >> 16 & 255);
                    g += w * (p >> 8 & 255);
                    b += w * (p & 255);
                    sum += w;
                }
                dst[y * width + x] = (c & 0xff000000) | Math.round(r / sum) << 16 | Math.round(g / sum) << 8
                        | Math.round(b / sum);
            }
        }
    }

    /** Moves each channel toward white by level / 50 of its distance (level 20: 40%), nothing at 0. */
    public void brighten(float level) {
        if (pixels == null || level <= 0) return;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
            pixels[i] = (c & 0xff000000) | Math.round(r + (255 - r) * level / 50) << 16
                    | Math.round(g + (255 - g) * level / 50) << 8 | Math.round(b + (255 - b) * level / 50);
        }
    }

    /** The smoothed bitmap, or null when there was none to smooth. */
    public Bitmap b_4() {
        return pixels == null ? null : Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Releases the pixels. */
    public void c() {
        source = null;
        pixels = null;
    }
}
