// Stands in for Google Mobile Ads' unified native ad and its view.
package unnamed;

/** A native ad's view, destroyed with the editor. */
public class NativeAdHolder {
    public BannerView adView;
}
