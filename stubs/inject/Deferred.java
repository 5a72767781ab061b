// Stand-in for the component framework's deferred dependency, which may become available later.
package inject;

public interface Deferred<T> {

    /**
     * Calls handler once the dependency is available (at once if it already is).
     */
    void whenAvailable(Handler<T> handler);

    interface Handler<T> {
        void handle(Provider<T> provider);
    }
}
