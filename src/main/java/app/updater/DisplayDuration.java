package app.updater;

/**
 * <p>To decide duration for which to show the update package details.</p>
 */

public enum DisplayDuration {
    NORMAL,
    INDEFINITE
}
