package app.auth.token;

import java.util.concurrent.ExecutorService;

import core.TokenProvider;

import tokensource.TokenSourceListener;

/**
 * Listener added to a token source, carrying the executor and callback passed to
 * addTokenChangeListener.
 */
public final class TokenRequest implements TokenSourceListener {

    public final ExecutorService executor;
    public final TokenProvider.TokenChangeListener callback;

    public TokenRequest(ExecutorService executor, TokenProvider.TokenChangeListener callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
