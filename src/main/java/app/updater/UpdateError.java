package app.updater;

/**
 * <p>To handle and report various errors that can occur while updating.</p>
 */

public enum UpdateError {
    UPDATE_VARIES_BY_DEVICE,
    GITHUB_USER_REPO_INVALID,
    NETWORK_NOT_AVAILABLE,
    /**
     * The malformed-URL and parse errors pair with the XML and JSON sources.
     */
    XML_URL_MALFORMED,
    XML_ERROR,
    JSON_URL_MALFORMED,
    JSON_ERROR
}
