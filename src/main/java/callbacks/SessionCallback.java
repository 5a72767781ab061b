/*
 * Callbacks through which a session sync reports loading, start, cancellation, a status with its
 * message, and the loaded events.
 */
package callbacks;

import java.util.HashMap;
import java.util.List;

/**
 * Progress of a session sync shown by the splash screen.
 */
public interface SessionCallback {
    void onLoadingStarted();

    void onLoadingFinished();

    void onSyncStarted();

    void onStatusResult(boolean success, String message);

    void onSyncCancelled();

    void onEventsLoaded(List<HashMap<String, Object>> events);
}
