/*
 * Result of a user-data read: the JSON data on success, an error message on failure.
 */
package callbacks;

import org.json.JSONObject;

/**
 * Outcome of EventSyncManager's migration read: the user's data, or the failure.
 */
public interface SyncCallback {
    void onUserDataReceived(JSONObject data);

    void onSyncFailed(String error);
}
