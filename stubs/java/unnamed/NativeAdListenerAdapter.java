// Stands in for Google Mobile Ads' native-ad-loaded listener wrapper.
package unnamed;

/** Wraps the listener a native ad would be given to; no native ad ever loads. */
public class NativeAdListenerAdapter {
    public NativeAdListenerAdapter(NativeTemplateListener listener) {
    }
}
