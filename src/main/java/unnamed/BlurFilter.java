package unnamed;

/** A 9-tap Gaussian blur, one pass across and one down. */
public class BlurFilter extends ImageFilter {
    public static final float[] WEIGHTS = {0.05f, 0.09f, 0.12f, 0.15f, 0.18f, 0.15f, 0.12f, 0.09f, 0.05f};

    @Override
    public float[][] filter(float[][] rgb, int w, int h) {
        return pass(pass(rgb, w, h, 1, 0), w, h, 0, 1);
    }

    public static float[][] pass(float[][] rgb, int w, int h, int dx, int dy) {
        float[][] out = new float[3][w * h];
        for (int k = 0; k < 3; k++) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    float sum = 0f;
                    for (int t = 0; t < 9; t++) {
                        sum += WEIGHTS[t] * at(rgb[k], w, h, x + (t - 4) * dx, y + (t - 4) * dy);
                    }
                    out[k][y * w + x] = sum;
                }
            }
        }
        return out;
    }
}
