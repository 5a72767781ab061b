/*
 * Adapts a TokenSource that arrives later through a Deferred into the TokenProvider contract. The
 * constructor registers onProviderReady so the resolved source is cached in tokenSource. getToken
 * reads that cache without waiting and forwards the source's success or failure to the
 * TokenCallback. addTokenChangeListener waits on the Deferred itself and attaches a TokenRequest,
 * which relays each token change to the caller's executor.
 */
package app.auth.token;

import android.annotation.SuppressLint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import core.TokenProvider;

import inject.Deferred;
import inject.Provider;

import result.TokenResult;

import tokensource.TokenSource;

public class DefaultTokenProvider
        implements TokenProvider {

    private final Deferred<TokenSource> provider;
    /**
     * Empty until the Deferred resolves; the atomic reference lets getToken read it from any
     * thread without locking.
     */
    private final AtomicReference<TokenSource> tokenSource;

    public DefaultTokenProvider(Deferred<TokenSource> provider) {
        this.provider = provider;
        this.tokenSource = new AtomicReference<>();

        // Keep the token source once it becomes available
        provider.whenAvailable(this::onProviderReady);
    }

    private static void deliverTokenRequest(
            ExecutorService executor,
            TokenChangeListener callback,
            Provider provider
    ) {
        TokenSource tokenProvider = (TokenSource) provider.get();

        TokenRequest request = new TokenRequest(
                executor,
                callback
        );

        // The source keeps this request as a listener, so every later token change is relayed
        // through TokenRequest.onTokenChanged.
        tokenProvider.addListener(request);
    }

    private static void onTokenSuccess(
            TokenCallback delegate,
            TokenResult result
    ) {

        delegate.onSuccess(result.getToken());
    }

    private static void onTokenError(
            TokenCallback delegate,
            Exception error
    ) {

        // Only the message reaches the delegate; the exception type is not passed on.
        delegate.onError(error.getMessage());
    }

    private void onProviderReady(Provider provider) {
        TokenSource internalAuth = (TokenSource) provider.get();

        tokenSource.set(internalAuth);
    }


    @SuppressLint("TaskMainThread")
    @Override
    public void getToken(
            boolean forceRefresh,
            TokenCallback delegate
    ) {

        TokenSource internalAuth = tokenSource.get();

        if (internalAuth != null) {
            internalAuth.getToken(forceRefresh)
                    .addOnSuccessListener(result -> onTokenSuccess(delegate, result))
                    .addOnFailureListener(error -> onTokenError(delegate, error));
        } else {
            // A source that has not resolved yet counts as success with a null token, not as an
            // error.
            delegate.onSuccess(null);
        }

    }

    @Override
    public void addTokenChangeListener(
            ExecutorService executor,
            TokenChangeListener callback
    ) {
        provider.whenAvailable(provider -> deliverTokenRequest(
                executor,
                callback,
                provider
        ));
    }


}
