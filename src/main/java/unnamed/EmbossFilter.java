/*
 * Runs one 3x3 convolution through ImageFilter.convolve, using three parallel arrays.
 */
package unnamed;

/** The 3x3 emboss convolution of intensity 1: -2 -1 0 / -1 1 1 / 0 1 2. */
public class EmbossFilter extends ImageFilter {
    public static final float[] KERNEL = {-2f, -1f, 0f, -1f, 1f, 1f, 0f, 1f, 2f};
    /**
     * Entry i of KERNEL weights the pixel at offset (DX[i], DY[i]), so -2 sits top-left and 2
     * bottom-right. The weights sum to 1, so flat areas keep their value.
     */
    public static final int[] DX = {-1, 0, 1, -1, 0, 1, -1, 0, 1};
    public static final int[] DY = {-1, -1, -1, 0, 0, 0, 1, 1, 1};

    @Override
    public float[][] filter(float[][] rgb, int w, int h) {
        return convolve(rgb, w, h, KERNEL, DX, DY);
    }
}
