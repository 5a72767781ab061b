// Stand-in for the sign-in service's error when no user is signed in.
package authstate;

public class NoTokenException extends Exception {

    public NoTokenException(String message) {
        super(message);
    }
}
