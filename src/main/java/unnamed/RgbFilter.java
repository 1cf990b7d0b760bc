package unnamed;

/** Multiplies red, green and blue by their own factors. */
public class RgbFilter extends ImageFilter {
    public float red;
    public float green;
    public float blue;

    public RgbFilter(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void color(float[] c, float x, float y) {
        // Factor 1 keeps a channel and 0.8 turns 0.5 into 0.4; results above 1 clamp later.
        c[0] *= red;
        c[1] *= green;
        c[2] *= blue;
    }
}
