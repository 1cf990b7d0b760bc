package unnamed;

/** Sharpens by the sharpness set through setFloat: center times (1 + 4s) less s times each neighbour. */
public class SharpenFilter extends ImageFilter {
    public float sharpness = 0f;
    public int sharpnessLocation = 0;
    public float[] uniforms = new float[1];

    /** Sets the shader value at the location (sharpnessLocation holds the sharpness). */
    public void setFloat(int location, float value) {
        uniforms[location] = value;
    }

    @Override
    public float[][] filter(float[][] rgb, int w, int h) {
        float s = uniforms[sharpnessLocation];
        float[][] out = new float[3][w * h];
        for (int k = 0; k < 3; k++) {
            float[] p = rgb[k];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    float edges = at(p, w, h, x - 1, y) + at(p, w, h, x + 1, y) + at(p, w, h, x, y - 1) + at(p, w, h, x, y + 1);
                    out[k][y * w + x] = p[y * w + x] * (1f + 4f * s) - edges * s;
                }
            }
        }
        return out;
    }
}
