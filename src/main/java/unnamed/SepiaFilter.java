/*
 * Applies a fixed 3x3 sepia matrix to each pixel. Results above 1 are clamped when
 * ImageFilter.apply writes the bitmap back.
 */
package unnamed;

/** The sepia colour matrix. */
public class SepiaFilter extends ImageFilter {

    @Override
    public void color(float[] c, float x, float y) {
        // These copies are needed because c[0] and c[1] are overwritten before the later rows read
        // them.
        float r = c[0];
        float g = c[1];
        float b = c[2];
        c[0] = 0.3588f * r + 0.7044f * g + 0.1368f * b;
        c[1] = 0.2990f * r + 0.5870f * g + 0.1140f * b;
        c[2] = 0.2392f * r + 0.4696f * g + 0.0912f * b;
    }
}
