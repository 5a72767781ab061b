package app.updater;

/**
 * <p>To decide whether to
 * <b>DIALOG:</b> show a dialog or
 * <b>SNACKBAR:</b> show a snack bar or
 * <b>NOTIFICATION:</b> a notification when update is available.</p>
 */

public enum NotifyMode {
    DIALOG,
    SNACKBAR,
    NOTIFICATION
}
