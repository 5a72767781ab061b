// Stand-in for the component framework's provider: hands out an instance once it exists.
package inject;

public interface Provider<T> {

    T get();
}
