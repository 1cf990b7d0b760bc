// Stands in for Google Mobile Ads' AdSize.
package unnamed;

/** A banner's size in dp. */
public class BannerSize {
    public static final BannerSize BANNER = new BannerSize(320, 50);
    public final int width, height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
