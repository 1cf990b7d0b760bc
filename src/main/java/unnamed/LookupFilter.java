package unnamed;

/** Maps each colour through a 512x512 lookup table: 8x8 tiles of 64x64, blue picks the tile, red and green the place in it. */
public class LookupFilter extends BitmapInputFilter {
    public int[] table;

    @Override
    public float[][] filter(float[][] rgb, int w, int h) {
        // The table is read again on every filter call, and the bitmap must be at least 512x512.
        table = new int[512 * 512];
        bitmap.getPixels(table, 0, 512, 0, 0, 512, 512);
        return super.filter(rgb, w, h);
    }

    @Override
    public void color(float[] c, float x, float y) {
        // Blue 0.5 gives 31.5, so tiles 31 and 32 are mixed half and half.
        float blue = c[2] * 63f;
        float[] lo = sample((int) Math.floor(blue), c[0], c[1]);
        float[] hi = sample((int) Math.ceil(blue), c[0], c[1]);
        float f = blue - (float) Math.floor(blue);
        for (int k = 0; k < 3; k++) {
            c[k] = lo[k] + (hi[k] - lo[k]) * f;
        }
    }

    /** Bilinear read of tile `tile` at red r and green g, as a linear texture read would. */
    public float[] sample(int tile, float r, float g) {
        // Tile 9 starts at (64, 64), and r 1 reaches x 127, the tile's last column.
        float px = tile % 8 * 64 + 63f * r;
        float py = tile / 8 * 64 + 63f * g;
        int x0 = (int) px;
        int y0 = (int) py;
        float fx = px - x0;
        float fy = py - y0;
        float[] out = new float[3];
        for (int k = 0; k < 3; k++) {
            // The +1 neighbours are capped at 511, the table's last index; at r or g 1 the
            // fraction is 0 anyway.
            float top = channel(x0, y0, k) * (1 - fx) + channel(Math.min(x0 + 1, 511), y0, k) * fx;
            float bottom = channel(x0, Math.min(y0 + 1, 511), k) * (1 - fx) + channel(Math.min(x0 + 1, 511), Math.min(y0 + 1, 511), k) * fx;
            out[k] = top + (bottom - top) * fy;
        }
        return out;
    }

    public float channel(int x, int y, int k) {
        // The table's alpha is ignored.
        return ((table[y * 512 + x] >> (16 - 8 * k)) & 255) / 255f;
    }
}
