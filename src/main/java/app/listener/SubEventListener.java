/*
 * A single no-argument notice, sent when the list reaches zero items.
 */
package app.listener;

/**
 * The last function was removed from the list.
 */
public interface SubEventListener {
    void onSubEventListEmpty();
}
