package com.calrelor.photographer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

import app.ui.AppUtils;
import app.ui.PrefsHelper;
import support.SignedInTest;

/** J9, J10: Home's dashboard after a log-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest extends SignedInTest {
    private final PrefsHelper prefs = PrefsHelper.getInstance();

    private HomeActivity home() throws Exception {
        signIn();
        prefs.putBoolean(AppUtils.reviewGivenKey, true);
        long when = System.currentTimeMillis();
        api.addAssignment(api.createAssignmentJson("Ravi", "9000000002", "", "Pune", "Hall", "Wedding", "" + when, "",
                "", "", "", "", "Self", "", "", "5000", "3", "", false));
        assertTrue(await("Add_Assignment").startsWith("event:"));
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsMonthTotalsAndSendsDeviceToken() throws Exception {
        prefs.init(context);
        prefs.putString(AppUtils.deviceTokenKey, "token-1");
        HomeActivity home = home();
        View page = home.dashboardFragment.requireView();
        RecyclerView list = page.findViewById(R.id.recycler_assignments);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("5000", text(page, R.id.text_total_cost));
        idleUntil(() -> prefs.getString(AppUtils.userKey).contains("token-1"));
        page.findViewById(R.id.text_total_cost).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report.isShowing());
        assertEquals("Total Cost", ((TextView) report.findViewById(R.id.text_payment_report_title)).getText().toString());
        assertEquals(TimeZone.getDefault().getID(), new JSONObject(prefs.getString(AppUtils.userKey)).getString("userTimeZone"));
    }
}
