// Stand-in for the error a service gives when its API is not available on the device.
package errors;

public class UnavailableException extends Exception {

    public UnavailableException(String message) {
        super(message);
    }
}
