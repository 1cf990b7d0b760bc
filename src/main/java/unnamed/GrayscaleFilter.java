package unnamed;

/** Sets every channel to the pixel's luminance. */
public class GrayscaleFilter extends ImageFilter {

    @Override
    public void color(float[] c, float x, float y) {
        // Luminance is computed from the original channels before any of them is overwritten.
        c[0] = c[1] = c[2] = luminance(c);
    }
}
