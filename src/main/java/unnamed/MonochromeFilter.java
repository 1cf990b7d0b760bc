/*
 * Tints each pixel with an overlay blend of its luminance and filterColor, then mixes that blend
 * into the original colour by intensity.
 */
package unnamed;

/** Overlays the luminance on a colour, mixed in by intensity. */
public class MonochromeFilter extends ImageFilter {
    public float intensity;
    public float[] filterColor;

    public MonochromeFilter(float intensity, float[] filterColor) {
        this.intensity = intensity;
        this.filterColor = filterColor;
    }

    @Override
    public void color(float[] c, float x, float y) {
        float l = luminance(c);
        for (int k = 0; k < 3; k++) {
            // Overlay blend: luminance below 0.5 multiplies the colour by 2l, and brighter
            // luminance screens it.
            float mono = l < 0.5f ? 2f * l * filterColor[k] : 1f - 2f * (1f - l) * (1f - filterColor[k]);
            // Intensity 0 keeps the pixel and 1 gives the pure blend.
            c[k] += (mono - c[k]) * intensity;
        }
    }
}
