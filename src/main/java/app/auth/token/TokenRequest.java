/*
 * Pairs a TokenChangeListener with the executor it must run on, and serves as the listener a
 * TokenSource holds. Each onTokenChanged takes the token from the TokenResult and hands it to the
 * callback through that executor.
 */
package app.auth.token;

import java.util.concurrent.ExecutorService;

import core.TokenProvider;

import result.TokenResult;

import tokensource.TokenSourceListener;

public final class TokenRequest implements TokenSourceListener {

    public final ExecutorService executor;
    public final TokenProvider.TokenChangeListener callback;

    public TokenRequest(ExecutorService executor, TokenProvider.TokenChangeListener callback) {
        this.executor = executor;
        this.callback = callback;
    }

    /**
     * Hands the new token to the callback on the caller's executor.
     */
    @Override
    public void onTokenChanged(TokenResult result) {
        executor.execute(() -> callback.onTokenChange(result.getToken()));
    }
}
