package unnamed;

/** The kinds of overlay the sticker screen offers, passed as its "stickerType" extra. */
public class StickerType {
    /**
     * Any value other than HAIRSTYLE makes StickerAdapter read the symbol assets.
     */
    public static final int STICKER = 1;
    public static final int HAIRSTYLE = 2;
}
