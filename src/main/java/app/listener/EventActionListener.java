/*
 * Rows here are string-to-string maps and carry no option, unlike the app.callbacks listener.
 */
package app.listener;

import java.util.HashMap;

/**
 * Edit or delete of a function row (adapter.EventListAdapter).
 */
public interface EventActionListener {
    void onEditEvent(HashMap<String, String> function);

    void onDeleteEvent(HashMap<String, String> function);
}
