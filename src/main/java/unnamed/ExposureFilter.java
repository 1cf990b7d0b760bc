package unnamed;

/** Multiplies the channels by 2 to the power exposure. */
public class ExposureFilter extends ImageFilter {
    public float exposure;

    public ExposureFilter(float exposure) {
        this.exposure = exposure;
    }

    @Override
    public void color(float[] c, float x, float y) {
        for (int k = 0; k < 3; k++) {
            // Exposure 1 doubles each channel, -1 halves it, and 0 leaves it unchanged.
            c[k] *= (float) Math.pow(2.0, exposure);
        }
    }
}
