package unnamed;

/** A 9-tap Gaussian blur, one pass across and one down. */
public class BlurFilter extends ImageFilter {
    /**
     * The weights sum to 1.0, so flat areas keep their brightness.
     */
    public static final float[] WEIGHTS = {0.05f, 0.09f, 0.12f, 0.15f, 0.18f, 0.15f, 0.12f, 0.09f, 0.05f};
    public static final int[] TAPS = {-4, -3, -2, -1, 0, 1, 2, 3, 4};
    public static final int[] NONE = new int[9];

    @Override
    public float[][] filter(float[][] rgb, int w, int h) {
        // The first pass offsets only x (all dy are zero), and the second offsets only y.
        return convolve(convolve(rgb, w, h, WEIGHTS, TAPS, NONE), w, h, WEIGHTS, NONE, TAPS);
    }
}
