/*
 * Five host requests: start adding with an optional date, take the loaded list, and react to the
 * login and plan screens.
 */
package app.listeners;

import java.util.HashMap;
import java.util.List;

/**
 * The dashboard's requests to its host (HomeActivity).
 */
public interface AssignmentCallbacks {
    void onAddEvent(boolean hasDate, String date);

    void onAssignmentsLoaded(List<HashMap<String, Object>> assignments);

    void onLoginComplete();

    void showPlans();

    void onLoginRequired();
}
