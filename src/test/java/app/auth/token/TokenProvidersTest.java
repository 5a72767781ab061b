/*
 * Tests the two token providers against stub sources built from ready-made Tasks. Each provider
 * gets a lambda that may or may not hand a source to its handler, and every callback is logged as
 * a prefixed string in the shared seen list. The main looper is idled before assertions so that
 * queued callbacks have run. Token-change forwarding is checked by capturing the listener a stub
 * source received, firing it by hand, and draining a single-thread executor so the forwarded call
 * finishes before seen is read.
 */
package app.auth.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.GetTokenResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import authevents.TokenEvent;
import authsource.AuthTokenSource;
import core.TokenProvider;
import errors.UnavailableException;
import result.TokenResult;
import tokensource.TokenSource;
import tokensource.TokenSourceListener;

/** Token providers read the deferred source, report tokens and errors, and forward token changes. */
@RunWith(RobolectricTestRunner.class)
public class TokenProvidersTest {

    /**
     * JUnit builds a new instance per test method, so each test starts with an empty log.
     */
    private final List<String> seen = new ArrayList<>();

    /**
     * The ok: and error: prefixes let one list comparison check both the order and the kind of
     * each reply.
     */
    private final TokenProvider.TokenCallback callback = new TokenProvider.TokenCallback() {
        @Override
        public void onSuccess(String token) {
            seen.add("ok:" + token);
        }

        @Override
        public void onError(String error) {
            seen.add("error:" + error);
        }
    };

    /**
     * Every call returns the same task whatever forceRefresh is. Each registered listener is
     * appended to the caller's list so a test can fire token changes itself.
     */
    private static AuthTokenSource authSource(Task<GetTokenResult> task, List<AuthTokenSource.TokenListener> listeners) {
        return new AuthTokenSource() {
            @Override
            public Task<GetTokenResult> getAccessToken(boolean forceRefresh) {
                return task;
            }

            @Override
            public void addTokenListener(AuthTokenSource.TokenListener listener) {
                listeners.add(listener);
            }
        };
    }

    /**
     * shutdown lets already submitted work finish, and awaitTermination blocks until it has. The
     * test fails if that takes more than five seconds.
     */
    private static void drain(ExecutorService executor) throws InterruptedException {
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
    }

    @Test
    public void firebaseProviderGivesTokenNullForIgnorableErrorsAndMessageOtherwise() throws Exception {
        List<AuthTokenSource.TokenListener> listeners = new ArrayList<>();
        // The handler is never invoked, so no source ever arrives; the expected log entry for this
        // call is ok:null.
        new FirebaseTokenProvider(handler -> { }).getToken(false, callback);
        new FirebaseTokenProvider(handler -> handler.handle(() -> authSource(
                Tasks.forResult(new GetTokenResult("t1")), listeners))).getToken(false, callback);
        // An UnavailableException from the source is expected to count as ignorable and give a
        // null token rather than an error.
        new FirebaseTokenProvider(handler -> handler.handle(() -> authSource(
                Tasks.forException(new UnavailableException("no api")), listeners))).getToken(true, callback);
        FirebaseTokenProvider failing = new FirebaseTokenProvider(handler -> handler.handle(() -> authSource(
                Tasks.forException(new IllegalStateException("boom")), listeners)));
        failing.getToken(true, callback);
        // Callbacks reach seen only after the main looper runs its queued work, so it is idled
        // before the four-entry check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ok:null", "ok:t1", "ok:null", "error:boom"), seen);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The listener is fetched from the end of the list, on the expectation that the last
        // registration on the stub source belongs to failing.
        failing.addTokenChangeListener(executor, token -> seen.add("changed:" + token));
        TokenEvent event = () -> "t2";
        listeners.get(listeners.size() - 1).onTokenChanged(event);
        drain(executor);
        assertEquals("changed:t2", seen.get(seen.size() - 1));
    }

    @Test
    public void defaultProviderGivesTokenAndForwardsTokenChanges() throws Exception {
        List<TokenSourceListener> listeners = new ArrayList<>();
        // TokenResult is used as a lambda that only supplies the token string.
        TokenResult result = () -> "app-check";
        TokenSource source = new TokenSource() {
            @Override
            public Task<TokenResult> getToken(boolean forceRefresh) {
                return Tasks.forResult(result);
            }

            @Override
            public void addListener(TokenSourceListener listener) {
                listeners.add(listener);
            }
        };
        DefaultTokenProvider provider = new DefaultTokenProvider(handler -> handler.handle(() -> source));
        provider.getToken(false, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ok:app-check"), seen);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        provider.addTokenChangeListener(executor, token -> seen.add("changed:" + token));
        // There is a single stub source here, so its only listener is at index 0.
        listeners.get(0).onTokenChanged(() -> "renewed");
        drain(executor);
        // Index 1 follows the ok:app-check entry at index 0.
        assertEquals("changed:renewed", seen.get(1));
    }

    @Test
    public void mainThreadExecutorRunsTasksOnTheMainLooper() {
        // post only queues the runnable, so seen stays empty until the looper is idled. The
        // runnable then records which looper it ran on.
        new MainThreadExecutor().post(() -> seen.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "other"));
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("main"), seen);
    }
}
