package app.updater;

/**
 * <p>To decide update source from which to get the update info.</p>
 */

public enum UpdateSource {
    GOOGLE_PLAY,
    GITHUB,
    AMAZON,
    FDROID,
    /**
     * XML and JSON pair with their matching errors in UpdateError.
     */
    XML,
    JSON
}
