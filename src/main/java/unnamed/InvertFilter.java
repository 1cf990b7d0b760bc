/*
 * Replaces each colour channel c with 1 - c, so 0.2 becomes 0.8.
 */
package unnamed;

/** Inverts every channel. */
public class InvertFilter extends ImageFilter {

    @Override
    public void color(float[] c, float x, float y) {
        for (int k = 0; k < 3; k++) {
            c[k] = 1f - c[k];
        }
    }
}
