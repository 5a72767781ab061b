// Stand-in for the realtime database's event target interface, which app.auth.token.MainThreadExecutor implements.
package core;

public interface RunnableTarget {

    void post(Runnable task);

    void flush();
}
