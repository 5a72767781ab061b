/*
 * Opens the app info overlay from a set-up HomeActivity and checks that the navigation drawer is
 * locked closed while it shows, that it shows the version text, and that its close button removes
 * the fragment and unlocks the drawer again.
 */
package fragments;

import support.SignedInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** J11 "app info": the overlay shows name and version; closing it unlocks the drawer. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoFragmentTest {
    static {
        // Runs when the class loads, so the local backend is started before any code of the
        // activity reads its base URL.
        Backend.start();
    }

    @Test
    public void showsVersionAndClosingUnlocksTheDrawer() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Replies still in flight from earlier tests arrive before the overlay is opened.
        SignedInTest.settle();
        home.showAppInfo();
        // Idling the main looper lets pending main-thread work, such as a fragment commit, run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        AppInfoFragment info = null;
        // If no AppInfoFragment was added, info stays null and the version check fails with a
        // NullPointerException.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppInfoFragment) info = (AppInfoFragment) fragment;
        }
        assertEquals("Version 1.0", ((TextView) info.requireView().findViewById(R.id.text_app_version)).getText().toString());

        info.requireView().findViewById(R.id.button_close_app_info).performClick();
        // The close takes effect only once the main looper runs, so the checks below come after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(info.isAdded());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
    }
}
