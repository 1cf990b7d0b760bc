package unnamed;

import android.content.Context;

/** Holds the context the home screen's native ad is loaded with. */
public class NativeAdHelper {
    public final Context context;

    public NativeAdHelper(Context context) {
        // Kept exactly as given, not as its application context.
        this.context = context;
    }
}
