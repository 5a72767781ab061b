/*
 * Base for tests that need a signed-in user at the local backend: signIn registers and logs in a
 * fresh user through the ApiClient singleton, whose replies reach this test's callback and are
 * kept in replies; await idles the main looper until a reply with a given tag is there and takes
 * it out. The backend is started when the class loads, before any test code runs.
 */
package support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import api2.ApiClient;
import backend.Backend;
import network.EventCallback;

/** A new user logged in at the backend replacement, and the main looper idled until replies come. */
public abstract class SignedInTest {
    static {
        Backend.start();
    }

    /**
     * Counts sign-ins across all tests in this class loader, so each new user gets a distinct
     * email and handle, assign1 then assign2 and so on.
     */
    private static int users;
    public final Context context = RuntimeEnvironment.getApplication();
    public final ApiClient api = ApiClient.getInstance();
    /** Each reply to the test's own calls as "event:tag:message" or "update:tag:message". */
    public final List<String> replies = new ArrayList<>();
    public final EventCallback callback = new EventCallback() {
        @Override
        public void onEvent(String response, String tag) {
            replies.add("event:" + tag + ":" + response);
        }

        @Override
        public void onUpdate(String response, String tag) {
            replies.add("update:" + tag + ":" + response);
        }
    };

    /**
     * Runs queued main-thread work every 20 ms, since replies are delivered there, and returns as
     * soon as done holds; after 15 s it fails the test.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Idles the main looper for half a second, so that replies still in flight arrive first. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Sends through the test's callback and returns the reply with this tag. */
    public String await(String tag) throws InterruptedException {
        // The tag is matched between colons, so a tag that is only a prefix of another, such as
        // User against User_Login, does not match.
        idleUntil(() -> replies.stream().anyMatch(r -> r.contains(":" + tag + ":")));
        String reply = replies.stream().filter(r -> r.contains(":" + tag + ":")).findFirst().get();
        // The reply is removed so that a later await for the same tag waits for a new one.
        replies.remove(reply);
        return reply;
    }

    /** Registers and logs in a new user; returns the email. */
    public String signIn() throws Exception {
        // init comes first so the register and login replies reach this test's callback.
        api.init(callback, context);
        String email = "assign" + (++users) + "@example.com";
        api.registerUser(api.createRegisterJson("Ann", "Lee", email, "9000000001", "Pune", "IN", "true", "", "", "", "assign" + users, "", "secret", "INR", "Asia/Kolkata", ""));
        assertTrue(await("User_Register").startsWith("event:"));
        api.loginUser(api.createLoginJson(email, "secret"));
        assertTrue(await("User_Login").startsWith("event:"));
        return email;
    }
}
