/*
 * Robolectric tests of Home's navigation drawer, the handle shown in the drawer header and stored
 * in Firebase, the feedback dialog, the bottom navigation pages, and the update and review
 * prompts. Each test signs in and starts Home through HomeDashboardTest.startHome, so Home opens
 * on the free plan with an active plan stored. pick selects a drawer item directly and returns the
 * intent the shadow recorded, and readHandle reads back one Firebase value under the handles path
 * to check what a handle save wrote.
 */
package com.calrelor.photographer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.calrelor.photographer.R;
import com.calrelor.photographer.leadmanager.activities.ActivityLeads;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.ui.AppUtils;
import app.ui.PrefsHelper;
import fragments.AppInfoFragment;
import support.SignedInTest;

/** J11-J13, J15, J16: Home's drawer, handle, feedback, bottom navigation and review prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest extends SignedInTest {
    private final PrefsHelper prefs = PrefsHelper.getInstance();

    private HomeActivity home(boolean reviewGiven) throws Exception {
        signIn();
        return HomeDashboardTest.startHome(this, reviewGiven);
    }

    private Intent pick(HomeActivity home, int item) {
        // Calls the selection handler directly instead of opening the drawer, then returns the
        // recorded intent, or null if none was started.
        home.onNavigationItemSelected(home.binding.navView.getMenu().findItem(item));
        return shadowOf(home).getNextStartedActivity();
    }

    private static Object readHandle(String handle) throws InterruptedException {
        // Starts with an "unread" marker, so a missing value, which Firebase reports as null,
        // still ends the wait.
        AtomicReference<Object> value = new AtomicReference<>("unread");
        FirebaseDatabase.getInstance().getReference(AppUtils.handlesPath).child(handle).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // onCancelled sets nothing, so a cancelled read never ends this wait by itself.
        idleUntil(() -> !"unread".equals(value.get()));
        return value.get();
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLogOut() throws Exception {
        HomeActivity home = home(true);
        assertEquals(ActivityLeads.class.getName(), pick(home, R.id.nav_leads).getComponent().getClassName());
        assertEquals(ActivitySettings.class.getName(), pick(home, R.id.nav_settings).getComponent().getClassName());
        assertEquals(ActivitySponsors.class.getName(), pick(home, R.id.nav_sponsors).getComponent().getClassName());
        assertEquals(ActivityContactUs.class.getName(), pick(home, R.id.nav_contact).getComponent().getClassName());
        // The rate-us intent's data is expected to end with the app's package id.
        assertTrue(pick(home, R.id.nav_rate_us).getDataString().endsWith("id=" + home.getPackageName()));
        // Sharing starts a chooser, so the text is read from the wrapped EXTRA_INTENT.
        Intent share = pick(home, R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.share_app_message), share.getStringExtra(Intent.EXTRA_TEXT));
        pick(home, R.id.nav_app_info);
        // The fragment is added through posted work, so the looper is idled before the check.
        shadowOf(home.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AppInfoFragment));
        // While app info shows, the drawer is locked closed.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, home.binding.drawerLayout.getDrawerLockMode(home.binding.navView));

        // nav_login while signed in logs the user out, clearing the login status and resetting the
        // header to its "#SetHandle" text.
        pick(home, R.id.nav_login);
        assertEquals("0", prefs.getString(AppUtils.loginStatusKey));
        assertEquals("#SetHandle", home.handleText.getText().toString());
        assertEquals("You are now logged out!", ShadowToast.getTextOfLatestToast());
        pick(home, R.id.nav_feedback);
        // Feedback while logged out shows a different dialog instead of the feedback dialog.
        assertFalse(home.feedbackDialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        StartTest.pass(1000);
        // Settings is hidden while logged out and shown again after onLoginComplete.
        assertFalse(home.binding.navView.getMenu().findItem(R.id.nav_settings).isVisible());
        signIn();
        home.onLoginComplete();
        assertTrue(home.binding.navView.getMenu().findItem(R.id.nav_settings).isVisible());
    }

    @Test
    public void handleIsSavedUniqueAndShownInHeader() throws Exception {
        HomeActivity home = home(true);
        // Seeds the "taken" handle directly in Firebase, so the uniqueness check finds it.
        FirebaseDatabase.getInstance().getReference(AppUtils.handlesPath).child("taken").setValue("someone");
        home.handleText.performClick();
        assertTrue(home.setHandleDialog.isShowing());
        home.handleEditText.setText("ann lee");
        home.submitHandleText.performClick();
        // A handle with a space is rejected locally and at once, with no Firebase read.
        assertEquals("No empty spaces !!", ShadowToast.getTextOfLatestToast());
        home.handleEditText.setText("taken");
        home.submitHandleText.performClick();
        // The taken check needs a Firebase read, so its toast is awaited.
        idleUntil(() -> "Handle already taken".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused handle the header shows no "#" handle.
        assertFalse(home.handleText.getText().toString().startsWith("#"));

        home.handleText.performClick();
        home.handleEditText.setText("ann.lee");
        home.submitHandleText.performClick();
        idleUntil(() -> home.handleText.getText().toString().equals("#ann.lee"));
        // Firebase keys may not contain '.', so the handle is stored under its encoded form with
        // the user's id as the value.
        assertEquals(new org.json.JSONObject(prefs.getString(AppUtils.userKey)).getString("id"), readHandle(AppUtils.encodeHandle("ann.lee")));
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        HomeActivity home = home(true);
        pick(home, R.id.nav_feedback);
        assertTrue(home.feedbackDialog.isShowing());
        home.feedbackEdit.setText("Lovely app");
        home.submitFeedbackText.performClick();
        // The dialog closes on submit at once; the thank-you toast comes only after the send.
        assertFalse(home.feedbackDialog.isShowing());
        idleUntil(() -> "Thank you for your feedback!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bottomNavigationReachesEachPageAndClearsItsBadge() throws Exception {
        prefs.init(context);
        // The badge flag is set before Home starts so the badge shows on first draw.
        prefs.putBoolean(AppUtils.videoBadgeKey, true);
        HomeActivity home = home(true);
        assertEquals(View.VISIBLE, home.videoBadgeView.getVisibility());
        int[] items = {R.id.menu_blog, R.id.menu_event, R.id.menu_video, R.id.menu_leads, R.id.menu_dashboard};
        Fragment[] pages = {home.blogsFragment, home.eventsFragment, home.videosFragment, home.leadsFragment, home.dashboardFragment};
        // Expected pager index for each item: the dashboard is page 0 and the others are 1 to 4 in
        // the order listed.
        int[] indexes = {1, 2, 3, 4, 0};
        for (int i = 0; i < items.length; i++) {
            home.binding.bottomNavigation.setSelectedItemId(items[i]);
            shadowOf(home.getMainLooper()).idle();
            assertEquals(indexes[i], home.binding.viewPager.getCurrentItem());
            assertTrue(pages[i].isResumed());
        }
        // The loop ends on the dashboard, so its title shows.
        assertEquals("My Assignments", home.binding.textTitle.getText().toString());
        // Visiting the video page cleared the badge both on screen and in prefs.
        assertEquals(View.GONE, home.videoBadgeView.getVisibility());
        assertFalse(prefs.getBoolean(AppUtils.videoBadgeKey));
    }

    @Test
    public void updateCheckIsForcedByThePushFlag() throws Exception {
        prefs.init(context);
        // With the compulsory flag set, the update check starts and cannot be cancelled.
        prefs.putBoolean(AppUtils.updateCompulsoryKey, true);
        HomeActivity home = home(true);
        assertTrue(home.appUpdater.started);
        assertFalse(home.appUpdater.cancelable);
    }

    @Test
    public void secondVisitAsksForReview() throws Exception {
        prefs.init(context);
        // A stored visit count of 1 makes this start the second visit; with no review given, Home
        // asks for one, marks it given and raises the count to 2.
        prefs.putInt("app_visit", 1);
        home(false);
        idleUntil(() -> prefs.getBoolean(AppUtils.reviewGivenKey));
        assertEquals(2, prefs.getInt("app_visit"));
    }
}
