/*
 * Replaces the image with a grey sketch. It computes luminance once per pixel and runs a 3x3 Sobel
 * operator on it, repeating edge pixels at the borders. It writes one minus the gradient magnitude
 * to all channels, so flat areas turn white and strong edges dark.
 */
package unnamed;

/** Sobel edges of the luminance drawn dark on white. */
public class SketchFilter extends ImageFilter {

    @Override
    public float[][] filter(float[][] rgb, int w, int h) {
        // Luminance lives in its own plane, so writing results into rgb never alters neighbours
        // that are still to be read.
        float[] lum = new float[w * h];
        for (int i = 0; i < w * h; i++) {
            lum[i] = luminance(new float[]{rgb[0][i], rgb[1][i], rgb[2][i]});
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float tl = at(lum, w, h, x - 1, y - 1), t = at(lum, w, h, x, y - 1), tr = at(lum, w, h, x + 1, y - 1);
                float l = at(lum, w, h, x - 1, y), r = at(lum, w, h, x + 1, y);
                float bl = at(lum, w, h, x - 1, y + 1), b = at(lum, w, h, x, y + 1), br = at(lum, w, h, x + 1, y + 1);
                float gx = -tl - 2f * l - bl + tr + 2f * r + br;
                float gy = -bl - 2f * b - br + tl + 2f * t + tr;
                // For example, a grey ramp rising 10 per pixel gives gx = 4 * 20/255 and gy = 0,
                // so v is about 0.686, stored as 175.
                float v = 1f - (float) Math.hypot(gx, gy);
                rgb[0][y * w + x] = rgb[1][y * w + x] = rgb[2][y * w + x] = v;
            }
        }
        return rgb;
    }
}
