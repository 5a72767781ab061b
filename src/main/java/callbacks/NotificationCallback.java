package callbacks;

/**
 * Marks a component that registers with ReminderStore for reminder notifications.
 */
public interface NotificationCallback {
}
