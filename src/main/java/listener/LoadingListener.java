/*
 * ContactService.loadContacts calls onLoadStart on the caller's thread and onLoadComplete on the
 * main thread.
 */
package listener;

/**
 * Start and end of a load (ContactService).
 */
public interface LoadingListener {
    void onLoadStart();

    void onLoadComplete();
}
