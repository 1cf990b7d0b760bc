/*
 * Rotates each pixel's hue. It converts RGB to YIQ, turns the (I, Q) chroma vector by the given
 * angle while keeping its length and the luma Y, then converts back to RGB.
 */
package unnamed;

/** Turns the hue by the given degrees in YIQ space. */
public class HueFilter extends ImageFilter {
    public float hue;

    public HueFilter(float hue) {
        this.hue = hue;
    }

    @Override
    public void color(float[] c, float x, float y) {
        float yp = 0.299f * c[0] + 0.587f * c[1] + 0.114f * c[2];
        float i = 0.595716f * c[0] - 0.274453f * c[1] - 0.321263f * c[2];
        float q = 0.211456f * c[0] - 0.522591f * c[1] + 0.31135f * c[2];
        // Subtracting the angle turns the chroma clockwise. hue % 360 folds large inputs into one
        // turn, so 370 acts as 10 degrees.
        double angle = Math.atan2(q, i) - Math.toRadians(hue % 360);
        double chroma = Math.sqrt(i * i + q * q);
        i = (float) (chroma * Math.cos(angle));
        q = (float) (chroma * Math.sin(angle));
        c[0] = yp + 0.9563f * i + 0.6210f * q;
        c[1] = yp - 0.2721f * i - 0.6474f * q;
        c[2] = yp - 1.1070f * i + 1.7046f * q;
    }
}
