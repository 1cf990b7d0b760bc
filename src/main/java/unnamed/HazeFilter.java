package unnamed;

/** Takes away a white haze of strength 0.2 (the usual haze distance, no slope). */
public class HazeFilter extends ImageFilter {

    @Override
    public void color(float[] c, float x, float y) {
        for (int k = 0; k < 3; k++) {
            // 0.2 maps to 0 and 1 stays 1; lower values clamp to 0 later.
            c[k] = (c[k] - 0.2f) / 0.8f;
        }
    }
}
