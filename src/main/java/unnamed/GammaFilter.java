package unnamed;

/** Raises each channel to the power gamma. */
public class GammaFilter extends ImageFilter {
    public float gamma;

    public GammaFilter(float gamma) {
        this.gamma = gamma;
    }

    @Override
    public void color(float[] c, float x, float y) {
        for (int k = 0; k < 3; k++) {
            // With gamma 2, 0.5 becomes 0.25; a gamma under 1 brightens instead.
            c[k] = (float) Math.pow(c[k], gamma);
        }
    }
}
