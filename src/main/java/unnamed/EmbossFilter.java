package unnamed;

/** The 3x3 emboss convolution of intensity 1: -2 -1 0 / -1 1 1 / 0 1 2. */
public class EmbossFilter extends ImageFilter {
    public static final float[] KERNEL = {-2f, -1f, 0f, -1f, 1f, 1f, 0f, 1f, 2f};

    @Override
    public float[][] filter(float[][] rgb, int w, int h) {
        float[][] out = new float[3][w * h];
        for (int k = 0; k < 3; k++) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    float sum = 0f;
                    for (int t = 0; t < 9; t++) {
                        sum += KERNEL[t] * at(rgb[k], w, h, x + t % 3 - 1, y + t / 3 - 1);
                    }
                    out[k][y * w + x] = sum;
                }
            }
        }
        return out;
    }
}
