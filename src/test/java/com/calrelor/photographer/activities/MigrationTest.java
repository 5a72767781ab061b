/*
 * Checks how a user known only to the Firebase stores is carried over to the backend. The
 * migration is started from the splash screen when the user is already signed in, and from the
 * login screen otherwise; other tests cover the cases that must send the user to login instead.
 * Each test starts from legacyUser, which writes a user record, one event with one function dated
 * today, a Firebase account, and prefs that mark the user logged in but not migrated. Success is
 * seen through the userMigratedKey flag, the stored user JSON and the next activity started. It is
 * then confirmed by logging in to the backend through api and awaiting a User_Login event.
 */
package com.calrelor.photographer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.model.Event;
import app.model.SubEvent;
import app.model.User;
import app.model2.AssignmentStore;
import app.ui.AppUtils;
import app.ui.PrefsHelper;
import support.SignedInTest;

/** J2: a Firebase user not yet migrated, at start and on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest extends SignedInTest {
    /**
     * Counts the tests run in this JVM so that each one gets its own uid, email and database
     * paths, and records from an earlier test can't match the current one.
     */
    private static int runs;
    private final PrefsHelper prefs = PrefsHelper.getInstance();
    private String email;
    private String uid;

    @Before
    public void legacyUser() {
        uid = "legacy" + (++runs);
        // Today's date in d-M-yyyy form, so the seeded event and function fall in the current
        // month that Home lists.
        String today = new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH).format(new Date());
        email = uid + "@example.com";
        User user = new User();
        user.firstName = "Old";
        user.lastName = "User";
        // The record's email has a comma where the sign-in email has a dot; the first test expects
        // the migrated user JSON to hold the dotted form.
        user.email = uid + "@example,com";
        user.password = "secret";
        user.country = "India";
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        db.getReference(AppUtils.usersTable).child(uid).setValue(user);
        db.getReference(AppUtils.eventsTable).child(uid + "/" + uid + "e").setValue(new Event(uid + "e", "Client", "",
                "999", "Street 1", "Wedding", "Hall", "", "", "", "", today, "10:00", "Bo", "#bo",
                "1000", "400", "600", "1", today, "Open", true));
        // The function's 06:30 PM time is what the later getHours check expects to read as 18.
        db.getReference(AppUtils.subeventsTable).child(uid + "e/s1").setValue(new SubEvent("s1", "Mehendi", today, "06:30 PM", "Bo", "#bo", "0", "0", "0"));
        FirebaseAuth.addUserForTest(uid, email, "secret");
        // Asserted at once: the seeded account must already be signed in before any activity
        // starts.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret").isSuccessful());
        prefs.init(context);
        prefs.putString(AppUtils.loginStatusKey, "1");
        // The prefs mirror a signed-in app: login status 1, slides already seen, a stored user
        // holding only the record's email, and the migrated flag false.
        prefs.putString(AppUtils.userKey, "{\"email\":\"" + user.email + "\"}");
        prefs.putBoolean(AppUtils.checkSliderKey, true);
        prefs.putBoolean(AppUtils.userMigratedKey, false);
    }

    @After
    public void signOut() {
        // Signs out of Firebase so that the next test's legacyUser does not start with this test's
        // account still signed in.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void legacyUserIsMigratedWithEventsThenHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> prefs.getBoolean(AppUtils.userMigratedKey));
        JSONObject stored = new JSONObject(prefs.getString(AppUtils.userKey));
        assertEquals(email, stored.getString("email"));
        // An assignmentCount of 1 matches the single event seeded for this uid.
        assertEquals("1", stored.getString("assignmentCount"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Logging in at the backend with the same email and password proves that the account was
        // created there.
        api.init(callback, context);
        api.loginUser(api.createLoginJson(email, "secret"));
        assertTrue(await("User_Login").startsWith("event:"));
    }

    @Test
    public void legacyUserWithoutRecordGoesToLogin() throws Exception {
        // Removing the user record leaves a Firebase account with nothing to migrate; splash must
        // then finish and open login.
        FirebaseDatabase.getInstance().getReference(AppUtils.usersTable).child(uid).setValue(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(splash::isFinishing);
        assertEquals(ActivityLogin.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void legacyUserLogsInOnLoginIsMigratedAndSeesThisMonth() throws Exception {
        // The user is logged out in both the prefs and Firebase, so the login screen itself
        // performs the sign-in and the migration.
        prefs.putString(AppUtils.loginStatusKey, "0");
        FirebaseAuth.getInstance().signOut();
        ActivityController<ActivityLogin> screen = Robolectric.buildActivity(ActivityLogin.class).setup();
        ActivityLogin login = screen.get();
        ((TextView) login.findViewById(R.id.edit_email)).setText(email);
        ((TextView) login.findViewById(R.id.edit_password)).setText("secret");
        login.findViewById(R.id.layout_sign_in).performClick();
        idleUntil(() -> prefs.getBoolean(AppUtils.userMigratedKey));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Destroying the login screen must also remove its pending progress callback from the
        // handler.
        screen.destroy();
        assertFalse(login.handler.hasCallbacks(login.progressRunnable));
        HomeActivity home = HomeDashboardTest.startHome(this, true);
        RecyclerView list = home.dashboardFragment.requireView().findViewById(R.id.recycler_assignments);
        // A single dashboard row means the migrated event, dated today, is listed under this
        // month.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        List<?> functions = (List<?>) AssignmentStore.getInstance().getAssignments().get(0).get(AssignmentStore.functionsKey);
        Map<?, ?> function = (Map<?, ?>) functions.get(0);
        assertEquals("Mehendi", function.get(AssignmentStore.functionNameKey));
        // 06:30 PM must come out as hour 18 in the local zone, which shows that the AM/PM part was
        // kept when the time was converted.
        assertEquals(18, new Date(Long.parseLong((String) function.get(AssignmentStore.functionDateTimeKey))).getHours());
        api.init(callback, context);
        api.loginUser(api.createLoginJson(email, "secret"));
        assertTrue(await("User_Login").startsWith("event:"));
    }

    @Test
    public void userKnownToBackendIsMarkedMigrated() throws Exception {
        api.init(callback, context);
        // Registering is a call made logged out: with "1" and no tokens the client would refresh first.
        prefs.putString(AppUtils.loginStatusKey, "0");
        // Creates the backend account first, so that when splash starts the backend already knows
        // this email.
        api.registerUser(api.createRegisterJson("Old", "User", email, "", "", "IN", "true", "", "", "", "", "", "secret", "INR", "Asia/Kolkata", ""));
        assertTrue(await("User_Register").startsWith("event:"));
        prefs.putString(AppUtils.loginStatusKey, "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> {
            // Each poll moves the main looper forward 2 s, letting the splash's delayed work run
            // while the test waits for the flag.
            StartTest.pass(2000);
            return prefs.getBoolean(AppUtils.userMigratedKey);
        });
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineGoesToLogin() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, splash must still open login after its delay and finish.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartTest.pass(2000);
        assertEquals(ActivityLogin.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
