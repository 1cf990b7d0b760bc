package unnamed;

import android.content.res.Resources;

import java.util.List;

/** Values shared by the editor's screens. */
public class AppConstants {
    /** Position of the highlighted filter in the editor's strip. */
    public static int selectedFilter = 0;
    public static List<Object> detectedFaces;
    /** Number of tools in the editor's bottom bar (bottomLinear). */
    public static int toolCount = 6;
    /**
     * The default sticker type, so the hairstyle asset folder is used unless it is changed.
     */
    public static int stickerType = StickerType.HAIRSTYLE;

    public static int getScreenWidth() {
        // Resources.getSystem() gives the display's metrics, not this window's, with no app
        // configuration applied.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(int dp) {
        // Truncates: 3dp at density 2.625 gives 7px, not 8.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
