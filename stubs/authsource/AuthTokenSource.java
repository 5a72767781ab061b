// Stand-in for the sign-in service's internal token source that app.auth.token.FirebaseTokenProvider reads.
package authsource;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import authevents.TokenEvent;

public interface AuthTokenSource {

    Task<GetTokenResult> getAccessToken(boolean forceRefresh);

    void addTokenListener(TokenListener listener);

    interface TokenListener {
        void onTokenChanged(TokenEvent event);
    }
}
