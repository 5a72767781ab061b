// Stand-in for the app-check token listener, told each time the token source has a new token.
package tokensource;

import result.TokenResult;

public interface TokenSourceListener {

    void onTokenChanged(TokenResult result);
}
