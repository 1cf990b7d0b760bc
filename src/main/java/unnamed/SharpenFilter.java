package unnamed;

/** Sharpens by the sharpness set through setFloat: center times (1 + 4s) less s times each neighbour. */
public class SharpenFilter extends ImageFilter {
    public float sharpness = 0f;
    public int sharpnessLocation = 0;
    public float[] uniforms = new float[1];

    /** Sets the shader value at the location (sharpnessLocation holds the sharpness). */
    public void setFloat(int location, float value) {
        // uniforms has one slot, so location must be 0.
        uniforms[location] = value;
    }

    @Override
    public float[][] filter(float[][] rgb, int w, int h) {
        float s = uniforms[sharpnessLocation];
        // The weights always sum to 1, so flat areas keep their value and s 0 changes nothing.
        return convolve(rgb, w, h, new float[]{1f + 4f * s, -s, -s, -s, -s},
                new int[]{0, -1, 1, 0, 0}, new int[]{0, 0, 0, -1, 1});
    }
}
