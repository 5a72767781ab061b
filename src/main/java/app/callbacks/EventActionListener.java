/*
 * Three callbacks share one shape, the tapped row's data map and its option text, so only the
 * method called tells the actions apart.
 */
package app.callbacks;

import java.util.HashMap;

/**
 * Taps on an assignment row (ui2.EventListAdapter): open it, its note, or add a payment; option is the row's role.
 */
public interface EventActionListener {
    void onEventClicked(HashMap<String, Object> event, String option);

    void onNoteClicked(HashMap<String, Object> event, String option);

    void onAddPaymentClicked(HashMap<String, Object> event, String option);
}
