package unnamed;

/** The extension of the picture being edited, set by StartCropActivity and used by every save. */
public class ImageSettings {
    /**
     * Includes the leading dot and stays .jpg until something assigns it.
     */
    public static String extension = ".jpg";
}
