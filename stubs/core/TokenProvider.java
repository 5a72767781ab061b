// Stand-in for the realtime database's token provider interface, which app.auth.token implements.
package core;

import java.util.concurrent.ExecutorService;

public interface TokenProvider {

    void getToken(boolean forceRefresh, TokenCallback callback);

    void addTokenChangeListener(ExecutorService executor, TokenChangeListener listener);

    interface TokenCallback {
        void onSuccess(String token);

        void onError(String error);
    }

    interface TokenChangeListener {
        void onTokenChange(String token);
    }
}
