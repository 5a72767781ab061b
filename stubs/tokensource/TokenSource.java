// Stand-in for the app-check token source that app.auth.token.DefaultTokenProvider reads.
package tokensource;

import com.google.android.gms.tasks.Task;

import result.TokenResult;

public interface TokenSource {

    Task<TokenResult> getToken(boolean forceRefresh);

    void addListener(TokenSourceListener listener);
}
