package unnamed;

import android.graphics.PointF;

/** Blends towards the vignette colour as the distance from the center goes from start to end. */
public class VignetteFilter extends ImageFilter {
    public PointF center;
    public float[] vignetteColor;
    public float start;
    public float end;

    public VignetteFilter(PointF center, float[] vignetteColor, float start, float end) {
        this.center = center;
        this.vignetteColor = vignetteColor;
        this.start = start;
        this.end = end;
    }

    @Override
    public void color(float[] c, float x, float y) {
        // Distance in 0..1 texture coordinates; start must be below end.
        float t = Math.max(0f, Math.min(1f, ((float) Math.hypot(x - center.x, y - center.y) - start) / (end - start)));
        // Smoothstep: t 0.25 gives 0.156 and t 0.5 gives 0.5, with flat ends at 0 and 1.
        float percent = t * t * (3f - 2f * t);
        for (int k = 0; k < 3; k++) {
            c[k] += (vignetteColor[k] - c[k]) * percent;
        }
    }
}
