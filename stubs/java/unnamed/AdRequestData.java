// Stands in for Google Mobile Ads' AdRequest as the editor builds it.
package unnamed;

/** An empty ad request wrapping the request parameters. */
public class AdRequestData {
    public final AdRequestInfo request;

    public AdRequestData(AdRequestInfo request) {
        this.request = request;
    }

    public static class Builder {
        public AdRequestData build() {
            return new AdRequestData(new AdRequestInfo.Builder().build());
        }
    }
}
