/*
 * Writes a user, one event, a sub-event and a transaction into the Firebase database, runs
 * EventSyncManager.saveUser, and checks the JSON body given to SyncCallback.onUserDataReceived.
 * Idling the main looper lets the asynchronous reads and the callback finish before the
 * assertions.
 */
package api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.Event;
import app.model.SubEvent;
import app.model.Transaction;
import app.model.User;
import app.ui.AppUtils;
import callbacks.SyncCallback;

/** The migration body EventSyncManager builds from the records in the database replacement. */
@RunWith(RobolectricTestRunner.class)
public class EventSyncManagerTest {

    @Test
    public void buildsMigrationBodyFromUserEventsSubEventsAndTransactions() throws Exception {
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        User user = new User();
        user.firstName = "Ana";
        user.lastName = "Lopez";
        user.email = "ana@example,com";
        // The stored password is not sent. The body carries the password passed to saveUser.
        user.password = "secret";
        user.country = "India";
        db.getReference(AppUtils.usersTable).child("u1").setValue(user);
        // The event is keyed under the user id u1 and then e1. Its customer email "not-an-email"
        // comes out empty, and its date 12-5-2024 and time 10:00 reappear on the sub-event.
        db.getReference(AppUtils.eventsTable).child("u1/e1").setValue(new Event("e1", "Client", "not-an-email",
                "999", "Street 1", "Wedding", "Hall", "", "", "", "", "12-5-2024", "10:00", "Bo", "#bo",
                "1000", "400", "600", "1", "10-5-2024", "Open", true));
        // Sub-events are keyed by event id alone. This one's own "Date" and "Time" do not reach
        // the body, which reports the parent event's date and time instead.
        db.getReference(AppUtils.subeventsTable).child("e1").child("s1")
                .setValue(new SubEvent("s1", "Reception", "Date", "Time", "Bo", "#bo", "500", "0", "500"));
        // Transactions are also keyed by event id. The "400" stored here becomes receivedPayment.
        db.getReference(AppUtils.transactionsTable).child("e1").child("t1")
                .setValue(new Transaction("t1", "Wedding", "e1", "Client", "400", "11-5-2024"));

        // A one-element array lets the anonymous callback store a result that the test reads
        // afterward.
        final JSONObject[] received = new JSONObject[1];
        EventSyncManager sync = EventSyncManager.getInstance();
        sync.init(RuntimeEnvironment.getApplication(), new SyncCallback() {
            @Override
            public void onUserDataReceived(JSONObject data) {
                received[0] = data;
            }

            @Override
            public void onSyncFailed(String error) {
            }
        });
        sync.saveUser("u1", "given-password");
        // Runs pending main-thread work so the callback has fired before received[0] is read.
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject body = received[0];
        assertNotNull(body);
        assertEquals("ana@example.com", body.getString("email"));
        assertEquals("given-password", body.getString("password"));
        JSONObject assignment = body.getJSONArray("assignments").getJSONObject(0);
        assertEquals("e1", assignment.getString("eventId"));
        assertEquals("", assignment.getString("customerEmail"));
        assertEquals(true, assignment.getBoolean("hasSubEvents"));
        JSONObject subEvent = assignment.getJSONArray("subEvents").getJSONObject(0);
        assertEquals("Reception", subEvent.getString("subEventName"));
        assertEquals("12-5-2024", subEvent.getString("subEventDate"));
        assertEquals("10:00", subEvent.getString("subEventTime"));
        JSONObject transaction = assignment.getJSONArray("transactions").getJSONObject(0);
        assertEquals("400", transaction.getString("receivedPayment"));

        // A second migration in the same run sends only that user's assignments.
        db.getReference(AppUtils.usersTable).child("u2").setValue(user);
        sync.saveUser("u2", "other-password");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, received[0].getJSONArray("assignments").length());
    }
}
