/*
 * Passes the card's list position together with its plan data map.
 */
package app.listeners;

import java.util.HashMap;

/**
 * A plan card's choose button was tapped.
 */
public interface PlanListener {
    void onPlanSelected(int position, HashMap<String, Object> plan);
}
