package com.calrelor.photographer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.Event;
import app.model.User;
import app.ui.AppUtils;
import app.ui.PrefsHelper;
import support.SignedInTest;

/** J2: a Firebase user not yet migrated, at start. */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest extends SignedInTest {
    private static int runs;
    private final PrefsHelper prefs = PrefsHelper.getInstance();
    private String email;

    @Before
    public void legacyUser() {
        String uid = "legacy" + (++runs);
        email = uid + "@example.com";
        User user = new User();
        user.firstName = "Old";
        user.lastName = "User";
        user.email = uid + "@example,com";
        user.password = "secret";
        user.country = "India";
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        db.getReference(AppUtils.usersTable).child(uid).setValue(user);
        db.getReference(AppUtils.eventsTable).child(uid + "/" + uid + "e").setValue(new Event(uid + "e", "Client", "",
                "999", "Street 1", "Wedding", "Hall", "", "", "", "", "12-5-2024", "10:00", "Bo", "#bo",
                "1000", "400", "600", "1", "10-5-2024", "Open", false));
        FirebaseAuth.addUserForTest(uid, email, "secret");
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret").isSuccessful());
        prefs.init(context);
        prefs.putString(AppUtils.loginStatusKey, "1");
        prefs.putString(AppUtils.userKey, "{\"email\":\"" + user.email + "\"}");
        prefs.putBoolean(AppUtils.checkSliderKey, true);
        prefs.putBoolean(AppUtils.userMigratedKey, false);
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void legacyUserIsMigratedWithEventsThenHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> prefs.getBoolean(AppUtils.userMigratedKey));
        JSONObject stored = new JSONObject(prefs.getString(AppUtils.userKey));
        assertEquals(email, stored.getString("email"));
        assertEquals("1", stored.getString("assignmentCount"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userKnownToBackendIsMarkedMigrated() throws Exception {
        api.init(callback, context);
        // Registering is a call made logged out: with "1" and no tokens the client would refresh first.
        prefs.putString(AppUtils.loginStatusKey, "0");
        api.registerUser(api.createRegisterJson("Old", "User", email, "", "", "IN", "true", "", "", "", "", "", "secret", "INR", "Asia/Kolkata", ""));
        assertTrue(await("User_Register").startsWith("event:"));
        prefs.putString(AppUtils.loginStatusKey, "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> {
            StartTest.pass(2000);
            return prefs.getBoolean(AppUtils.userMigratedKey);
        });
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineGoesToLogin() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartTest.pass(2000);
        assertEquals(ActivityLogin.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
