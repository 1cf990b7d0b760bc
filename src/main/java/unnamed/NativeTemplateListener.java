package unnamed;

import com.google.android.ads.nativetemplates.TemplateView;

/** Would fill the home screen's native template with a loaded ad; the stand-in never loads one. */
public class NativeTemplateListener {
    public final NativeAdHelper helper;
    public final TemplateView template;

    /**
     * Both references are kept for the lifetime of this listener.
     */
    public NativeTemplateListener(NativeAdHelper helper, TemplateView template) {
        this.helper = helper;
        this.template = template;
    }
}
