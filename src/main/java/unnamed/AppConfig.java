package unnamed;

public class AppConfig {
    /** The home screen asks for a rating on the first exit and then every this many exits. */
    public static int ratingPromptCount = 3;
}
