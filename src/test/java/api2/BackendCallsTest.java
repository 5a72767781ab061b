/*
 * Signed-in Robolectric tests that drive the api2 services and their managers through Volley
 * against the local backend, then read results back from the shared stores and PrefsHelper. api,
 * callback, context, signIn and await are inherited from SignedInTest. Each call is followed by
 * await with the call's tag, and the reply string reads "event:<tag>:…" on success or
 * "update:<tag>:<message>" when the backend refuses.
 */
package api2;

import support.SignedInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.filter.FilterKeys;
import app.lead.LeadManager;
import app.model2.AssignmentStore;
import app.model2.EventStore;
import app.model2.PlanStore;
import app.model2.VideoStore;
import app.ui.AppUtils;
import app.ui.PrefsHelper;
import backend.Backend;
import network.EventCallback;

/** The api2 services through Volley against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest extends SignedInTest {
    /**
     * PrefsHelper is a singleton, so this reads the same preferences the services write.
     */
    private final PrefsHelper prefs = PrefsHelper.getInstance();

    @Before
    public void setUp() {
        // Binds api to the inherited callback and context before each test, so its replies go to
        // this test's callback.
        api.init(callback, context);
    }

    @Test
    public void loginStoresTokensAndWrongPasswordIsRefused() throws Exception {
        // signIn returns the email it used. A successful login leaves status "1", a non-empty
        // access token and the user JSON in preferences.
        String email = signIn();
        assertEquals("1", prefs.getString(AppUtils.loginStatusKey));
        assertFalse(prefs.getString(AppUtils.accessTokenKey).isEmpty());
        assertEquals(email, new JSONObject(prefs.getString(AppUtils.userKey)).getString("email"));

        // Same email with a wrong password: the reply is an update under the User_Login tag that
        // carries the backend's message.
        api.loginUser(api.createLoginJson(email, "wrong"));
        assertEquals("update:User_Login:Invalid email or password", await("User_Login"));
    }

    @Test
    public void assignmentWithPaymentListsReceivedAndDue() throws Exception {
        signIn();
        // The current time in milliseconds is both the assignment date and the center of the later
        // date-range query, which spans one second on each side.
        long when = System.currentTimeMillis();
        api.addAssignment(api.createAssignmentJson("Ravi", "9000000002", "ravi@example.com", "Pune", "Hall", "Wedding", "" + when, "Booked",
                "", "", "", "", "", "", "", "5000", "2", "", false));
        assertTrue(await("Add_Assignment").startsWith("event:"));
        // The store keeps the id of the assignment just added, and the transaction is attached to
        // that id.
        String id = AssignmentStore.getInstance().getAddedAssignmentId();
        api.addTransaction(api.createTransactionJson("2000", "" + when, "advance"), id);
        assertTrue(await("Add_Transaction").startsWith("event:"));

        // Listing by range brings back the assignment with amounts worked out from its
        // transactions.
        api.getAssignments(when - 1000, when + 1000);
        assertTrue(await("Get_Assingment").startsWith("event:"));
        HashMap<String, Object> listed = AssignmentStore.getInstance().getAssignments().get(0);
        assertEquals(id, listed.get(AssignmentStore.idKey));
        // Received is the single 2000 payment and due is 5000 − 2000 = 3000. Both compare equal to
        // Integer values, so the listed amounts are numbers, not the strings that were sent.
        assertEquals(2000, listed.get(AssignmentStore.receivedAmountKey));
        assertEquals(3000, listed.get(AssignmentStore.dueAmountKey));
    }

    @Test
    public void leadsAreStoredUntilThePlanLimit() throws Exception {
        signIn();
        LeadManager leads = LeadManager.getInstance();
        leads.init(callback, context);
        // Six adds: the first five reply under Add_Lead, and the sixth is refused under the
        // lead_limit_reached tag instead.
        for (int i = 0; i < 6; i++) {
            leads.addLead(leads.buildLeadJson("Client " + i, "c@example.com", "9000000003", "Pune", "1000", "Wedding", "1", "2", "Open"));
            String reply = await(i < 5 ? "Add_Lead" : "lead_limit_reached");
            // The reply itself is the assertion message, so a failure shows what the backend
            // actually said.
            assertTrue(reply, reply.startsWith(i < 5 ? "event:" : "update:lead_limit_reached:You have used all 5 leads"));
        }

        leads.getLeads();
        await("Get_Leads");
        // Only the five accepted leads come back, with Client 0 first.
        assertEquals(5, FilterKeys.getInstance().getLeads().size());
        assertEquals("Client 0", FilterKeys.getInstance().getLeads().get(0).get(FilterKeys.customerNameKey));
    }

    @Test
    public void planCouponsAndVerifiedPayment() throws Exception {
        signIn();
        PaymentService payments = PaymentService.getInstance();
        payments.init(callback, context);
        PlanStore plans = PlanStore.getInstance();
        // Before any payment the user has no active plan, although the paid plan id already reads
        // "2".
        payments.fetchUserPlan();
        assertTrue(await("user_plan").startsWith("event:"));
        assertFalse(prefs.getBoolean(AppUtils.hasActivePlanKey));
        assertEquals("2", prefs.getString(AppUtils.paidPlanIdKey));

        payments.fetchPublicCoupons();
        await("getPublicCoupons");
        // The public list holds one coupon, WELCOME20. FLAT100 is not in it but still validates
        // and becomes the applied coupon.
        assertEquals(1, plans.getCoupons().size());
        assertEquals("WELCOME20", plans.getCoupons().get(0).getName());
        payments.validateCoupon("FLAT100");
        assertTrue(await("validateCoupon").startsWith("event:"));
        assertEquals("FLAT100", plans.getAppliedCoupon().getName());
        payments.validateCoupon("NOSUCH");
        // An unknown code gives an update reply. The payment request below still reads
        // getAppliedCoupon, so an applied coupon stays in place after the refusal.
        assertEquals("update:validateCoupon:This coupon code is not valid", await("validateCoupon"));

        // Requesting payment with the coupon's id stores an order id and the amount "29900" in the
        // plan info.
        payments.submitPaymentRequest(payments.buildIdJson(plans.getAppliedCoupon().getId()));
        await("payment_request");
        String orderId = plans.getPlanInfo().get(PlanStore.orderIdKey);
        assertEquals("29900", plans.getPlanInfo().get(PlanStore.amountKey));
        // A made-up payment id for a real order is refused with FAILED.
        payments.checkPayment(payments.buildPaymentJson("pay_forged", orderId));
        assertEquals("update:check_payment:FAILED", await("check_payment"));

        // capture has the backend record a payment for this order and returns its id. With that id
        // the check succeeds, and a fresh user plan then shows plan 2 active.
        payments.checkPayment(payments.buildPaymentJson(capture(orderId), orderId));
        assertTrue(await("check_payment").startsWith("event:"));
        payments.fetchUserPlan();
        await("user_plan");
        assertTrue(prefs.getBoolean(AppUtils.hasActivePlanKey));
        assertEquals("2", prefs.getString(AppUtils.planIdKey));
    }

    /** What the billing stand-in does when a test makes it pay: the backend records the payment and names its id. */
    private static String capture(String orderId) throws Exception {
        // Posts {"orderId": …} as JSON to the capture path under the same base URL the app calls.
        HttpURLConnection connection = (HttpURLConnection) new URL(AppUtils.apiBaseUrl + Backend.CAPTURE_PATH).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new JSONObject().put("orderId", orderId).toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reads the reply as UTF-8 and takes data.paymentId. An error status makes getInputStream
        // throw, which fails the test.
        String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new JSONObject(body).getJSONObject("data").getString("paymentId");
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
        signIn();
        String oldToken = prefs.getString(AppUtils.accessTokenKey);
        // The stored access token is now expired. The feedback call still ends in a success event,
        // and the stored token afterward differs from the old one, which shows the refresh and the
        // retry.
        Backend.expireAccessTokens();
        api.sendUserFeedback(api.createFeedbackJson("Nice app"));
        assertEquals("event:user_feedback:Feedback received", await("user_feedback"));
        assertNotEquals(oldToken, prefs.getString(AppUtils.accessTokenKey));

        // A refresh the backend refuses ends the call with that reply rather than asking again.
        prefs.putString(AppUtils.refreshTokenKey, "unknown");
        prefs.putLong(AppUtils.lastTokenRefreshTimeKey, 0);
        api.sendUserFeedback(api.createFeedbackJson("Nice app"));
        // The refused refresh ends the call with an update reply under the user_feedback tag
        // instead of another attempt.
        assertEquals("update:user_feedback:Invalid refresh token", await("user_feedback"));
    }

    @Test
    public void postsCountersAndVideos() throws Exception {
        // Runs without signIn. Blogs, counters and videos need no login here.
        BlogService blogs = BlogService.getInstance();
        blogs.init(callback, context);
        blogs.fetchBlogs();
        assertTrue(await("blogs").startsWith("event:"));
        EventStore store = EventStore.getInstance();
        // The blog list fills two events whose description keeps its HTML, plus one organiser
        // flagged as a sponsor, stored as Boolean true.
        assertEquals(2, store.getEvents().size());
        assertEquals("<p>Use the window light.</p>", store.getEvents().get(0).get(EventStore.descriptionKey));
        assertEquals(1, store.getOrganisers().size());
        assertEquals(true, store.getOrganisers().get(0).get(EventStore.isSponsorKey));

        // Sends a count of 7 for post 1's view counter. The detail fetched afterward reads 7 back
        // as an Integer.
        blogs.sendCount("1", blogs.buildCountParams(EventStore.postViewCountKey, 7));
        await("updatecount");
        blogs.fetchBlogDetail("1");
        await("blogdetail");
        assertEquals(7, store.getEventDetails().get(EventStore.postViewCountKey));

        VideoSearchService videos = VideoSearchService.getInstance();
        videos.init(callback, context);
        videos.fetchVideos();
        await("videos");
        assertEquals(2, VideoStore.getInstance().getVideos().size());
        // Two videos come back, with v2 listed first.
        assertEquals("v2", VideoStore.getInstance().getVideos().get(0).get(VideoStore.videoIdKey));
    }
}
