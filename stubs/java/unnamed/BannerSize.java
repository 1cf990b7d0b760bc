// Stands in for Google Mobile Ads' AdSize.
package unnamed;

/** A banner's size. */
public class BannerSize {
    /**
     * Carries no width or height, unlike AdSize.BANNER, which is 320 by 50 dp.
     */
    public static final BannerSize BANNER = new BannerSize();
}
