/*
 * Callback receiving each request's reply text or error message with the caller's tag.
 */
package network;

public interface ResponseListener {

    void onError(String message, String tag);

    void onResponse(String response, String tag);
}
