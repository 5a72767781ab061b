/*
 * Callback receiving a response string and its tag, either as an event or as an update.
 */
package network;

public interface EventCallback {
    void onEvent(String response, String tag);

    void onUpdate(String response, String tag);
}
