// Stand-in for the sign-in service's token change event.
package authevents;

public interface TokenEvent {

    String getToken();
}
