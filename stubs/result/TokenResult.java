// Stand-in for the app-check token result that a token source hands out.
package result;

public interface TokenResult {

    String getToken();
}
