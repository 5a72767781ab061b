/*
 * Exposes an AuthTokenSource, delivered later through a Deferred, as a TokenProvider.
 * onProviderUpdated caches the resolved source. getToken asks that source for an access token and
 * maps the outcome for the TokenCallback: a successful response passes its token, an
 * UnavailableException or NoTokenException becomes a null-token success, and any other failure
 * passes only its message. Each addTokenChangeListener call waits on the Deferred and then
 * registers its own token listener, whose events are re-posted to the caller's executor.
 */
package app.auth.token;

import android.annotation.SuppressLint;

import com.google.firebase.auth.GetTokenResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import errors.UnavailableException;

import authevents.TokenEvent;
import authsource.AuthTokenSource;
import authstate.NoTokenException;

import core.TokenProvider;

import inject.Deferred;
import inject.Provider;

public class FirebaseTokenProvider
        implements TokenProvider {

    private final Deferred<AuthTokenSource> provider;
    /**
     * Stays null until the Deferred resolves; getToken checks it on each call rather than waiting.
     */
    private final AtomicReference<AuthTokenSource> tokenSource;

    public FirebaseTokenProvider(Deferred<AuthTokenSource> provider) {
        this.provider = provider;
        this.tokenSource = new AtomicReference<>();

        provider.whenAvailable(this::onProviderUpdated);
    }

    /**
     * These two errors mean no token can be had right now, so they are reported like a missing
     * source rather than as failures.
     */
    private static boolean isIgnorableError(Exception error) {
        return error instanceof UnavailableException ||
                error instanceof NoTokenException;
    }

    private static void deliverResult(
            TokenChangeListener callback,
            TokenEvent event
    ) {
        callback.onTokenChange(event.getToken());
    }

    private static void dispatchResult(
            ExecutorService executor,
            TokenChangeListener callback,
            TokenEvent event
    ) {
        // Running on the caller's executor keeps onTokenChange off whatever thread the auth source
        // fires its events on.
        executor.execute(() -> deliverResult(callback, event));
    }

    private static void subscribeProvider(
            ExecutorService executor,
            TokenChangeListener callback,
            Provider provider
    ) {
        AuthTokenSource authProvider = (AuthTokenSource) provider.get();

        authProvider.addTokenListener(event -> dispatchResult(
                executor,
                callback,
                event
        ));

    }

    private static void onFirebaseSuccess(
            TokenCallback callback,
            GetTokenResult response
    ) {
        callback.onSuccess(response.getToken());
    }

    private static void onFirebaseError(
            TokenCallback callback,
            Exception error
    ) {

        if (isIgnorableError(error)) {
            // Example: a NoTokenException from getAccessToken reaches the callback as
            // onSuccess(null), the same answer given before the source exists.
            callback.onSuccess(null);
        } else {
            callback.onError(error.getMessage());
        }


    }

    private void onProviderUpdated(Provider provider) {
        AuthTokenSource authProvider = (AuthTokenSource) provider.get();
        tokenSource.set(authProvider);
    }


    @SuppressLint("TaskMainThread")
    @Override
    public void getToken(
            boolean forceRefresh,
            TokenCallback callback
    ) {
        AuthTokenSource authProvider =
                tokenSource.get();

        if (authProvider != null) {
            authProvider.getAccessToken(forceRefresh)
                    .addOnSuccessListener(
                            response -> onFirebaseSuccess(callback, response)
                    )
                    .addOnFailureListener(
                            error -> onFirebaseError(callback, error)
                    );
        } else {
            // Token source not available yet
            callback.onSuccess(null);

        }

    }


    @Override
    public void addTokenChangeListener(
            ExecutorService executor,
            TokenChangeListener callback
    ) {
        // Registration waits for the source, so a listener added early is attached once the source
        // resolves.
        provider.whenAvailable(provider -> subscribeProvider(
                executor,
                callback,
                provider
        ));
    }


}
