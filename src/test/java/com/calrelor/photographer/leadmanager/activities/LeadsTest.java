package com.calrelor.photographer.leadmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import api2.ApiClient;
import app.filter.FilterKeys;
import app.lead.LeadManager;
import app.ui.AppUtils;
import app.ui.PrefsHelper;
import backend.Backend;
import network.EventCallback;

/** J24/J25: adding a lead, listing it and changing its status, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LeadsTest {
    static {
        Backend.start();
    }

    private static int users;
    private int replies;
    private final EventCallback callback = new EventCallback() {
        @Override
        public void onEvent(String response, String tag) {
            replies++;
        }

        @Override
        public void onUpdate(String response, String tag) {
            replies++;
        }
    };

    /** Idles the main looper until the condition holds (Volley answers on another thread). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Before
    public void signIn() throws Exception {
        PrefsHelper prefs = PrefsHelper.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putStringSet(AppUtils.eventTypeListKey, Collections.singletonList("Wedding"));
        ApiClient api = ApiClient.getInstance();
        api.init(callback, RuntimeEnvironment.getApplication());
        String email = "lead" + (++users) + "@example.com";
        api.registerUser(api.createRegisterJson("Ann", "Lee", email, "9000000001", "Pune", "IN", "true", "", "", "", "lead" + users, "", "secret", "INR", "Asia/Kolkata", ""));
        await(() -> replies == 1);
        api.loginUser(api.createLoginJson(email, "secret"));
        await(() -> replies == 2);
        assertEquals("1", prefs.getString(AppUtils.loginStatusKey));
    }

    private ActivityAddLead fillLead(String name) {
        ActivityAddLead form = Robolectric.buildActivity(ActivityAddLead.class).setup().get();
        form.binding.customerNameInput.setText(name);
        form.binding.mobileInput.setText("9000000002");
        form.binding.emailAddInput.setText("ravi@example.com");
        form.binding.assignmentBudgetInput.setText("5000");
        form.binding.assignmentTypeSpinner.setSelection(1);
        form.onDateSet(null, 2025, 5, 14);
        return form;
    }

    @Test
    public void addedLeadIsListedAndItsStatusChanged() throws Exception {
        ActivityAddLead form = fillLead("Ravi");
        form.binding.submitLeadLayout.performClick();
        await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        ActivityLeads leads = Robolectric.buildActivity(ActivityLeads.class).setup().get();
        RecyclerView list = leads.findViewById(R.id.recycler_leads);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Ravi", ((TextView) row.findViewById(R.id.text_customer_name)).getText().toString());
        assertEquals("Wedding", ((TextView) row.findViewById(R.id.text_assignment_type)).getText().toString());
        assertEquals("2025", ((TextView) row.findViewById(R.id.text_assignment_year)).getText().toString());
        assertEquals("  NEW  ", ((TextView) row.findViewById(R.id.text_lead_status)).getText().toString());

        row.findViewById(R.id.text_lead_status).performClick();
        Dialog status = ShadowDialog.getLatestDialog();
        status.findViewById(R.id.radiobutton_inprogress).performClick();
        status.findViewById(R.id.layout_update_lead_status).performClick();
        await(() -> FilterKeys.getInstance().getLeads().size() == 1
                && FilterKeys.statusInProgress.equals(FilterKeys.getInstance().getLeads().get(0).get(FilterKeys.statusKey)));
        assertEquals("Ravi", FilterKeys.getInstance().getLeads().get(0).get(FilterKeys.customerNameKey));
    }

    @Test
    public void leadBeyondThePlanLimitShowsItsMessage() throws Exception {
        LeadManager manager = LeadManager.getInstance();
        manager.init(callback, RuntimeEnvironment.getApplication());
        for (int i = 0; i < 5; i++) {
            manager.addLead(manager.buildLeadJson("Client " + i, "", "9000000003", "Pune", "1000", "Wedding", "1", "2", FilterKeys.statusNew));
            int expected = 3 + i;
            await(() -> replies == expected);
        }
        ActivityAddLead form = fillLead("One too many");
        form.binding.submitLeadText.performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("You have used all 5 leads"));
        assertFalse(form.isFinishing());
    }
}
