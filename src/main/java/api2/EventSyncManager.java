/*
 * Builds a user profile JSON from the realtime database and delivers it through SyncCallback.
 * saveUser reads the user record, fills the profile and resets the shared lists and maps. It then
 * starts a chain of single reads: first all of the user's events, then, for each event in turn,
 * its sub events and its transactions. Each read's listener starts the next one, so the reads run
 * one after another and the chain ends in uploadAssignments, which attaches every event with its
 * sub events and transactions to the profile and calls onUserDataReceived. A cancelled read or a
 * thrown exception ends the chain with onSyncFailed("Fail") instead, and init must run first to
 * set the callback and the database references.
 */
package api2;

import android.content.Context;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.Event;
import app.model.SubEvent;
import app.model.Transaction;
import app.model.User;
import app.model2.UserProfile;
import app.ui.AppUtils;
import app.ui.CountryPickerDialog;
import callbacks.SyncCallback;
import callbacks.SyncListener;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import security.Crypto;

public class EventSyncManager implements SyncListener {

    /**
     * Created eagerly, so getInstance always returns this object. The fields below carry state
     * from one callback to the next within a sync.
     */
    private static EventSyncManager instance = new EventSyncManager();
    Context context;
    SyncCallback callback;
    /**
     * Rebuilt by saveUser before each load, then filled by uploadAssignments at index i for
     * events.get(i).
     */
    JSONArray assignments = new JSONArray();
    List<Event> events = new ArrayList<Event>();
    /**
     * Keyed by event id. loadSubEvents and loadTransactions put an entry, possibly an empty list,
     * for every loaded event, so uploadAssignments finds a list for each event it looks up.
     */
    HashMap<String, List<Transaction>> transactionsByEvent = new HashMap<>();
    HashMap<String, List<SubEvent>> subEventsByEvent = new HashMap<>();

    DatabaseReference usersRef, eventsRef, subEventsRef, transactionsRef;
    JSONObject profile;
    String userId = "";
    CountryPickerDialog countryHelper;

    public EventSyncManager() {
        this.countryHelper = CountryPickerDialog.getInstance();
    }

    public static EventSyncManager getInstance() {
        return instance;
    }

    /**
     * Passing this as the listener means country choices come back to onCountrySelected, which
     * ignores them.
     */
    public void init(Context context, SyncCallback callback) {
        this.context = context;
        this.callback = callback;
        usersRef = FirebaseDatabase.getInstance().getReference(AppUtils.usersTable);
        eventsRef = FirebaseDatabase.getInstance().getReference(AppUtils.eventsTable);
        transactionsRef = FirebaseDatabase.getInstance().getReference(AppUtils.transactionsTable);
        subEventsRef = FirebaseDatabase.getInstance().getReference(AppUtils.subeventsTable);
        countryHelper.setup(context, this);
    }

    /**
     * Results arrive asynchronously: saveUser returns at once and the outcome reaches the callback
     * later.
     */
    public void saveUser(final String id, final String pword) {
        this.userId = id;

        profile = new JSONObject();

        usersRef.child(userId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue yields null when no record exists under the id. The first getter call
                // then throws, and the catch below reports onSyncFailed.
                User user = dataSnapshot.getValue(User.class);

                try {
                    String password = "";
                    profile.put("firstName", user.getFirstName());
                    profile.put("lastName", user.getLastName());
                    profile.put("email", AppUtils.commaToDot(user.getEmail()));
                    profile.put("mobile", user.getMobile());
                    // When pword is empty, the stored password is encrypted using the email, with
                    // commas turned back into dots, as the key. If that throws
                    // GeneralSecurityException, a second try uses UserProfile.emailKey. If that
                    // also fails, or the first try throws IllegalArgumentException, the stored
                    // value is put unchanged. A non-empty pword is put exactly as given.
                    if (pword.equals("")) {
                        try {
                            password = Crypto.encrypt(AppUtils.commaToDot(user.getEmail()), user.getPassword());
                            profile.put("password", password);
                        } catch (GeneralSecurityException eg) {
                            try {
                                password = Crypto.encrypt(UserProfile.emailKey, user.getPassword());
                                profile.put("password", password);
                            } catch (GeneralSecurityException eh) {
                                profile.put("password", user.getPassword());
                            }
                        } catch (IllegalArgumentException eg) {
                            profile.put("password", user.getPassword());
                        }
                    } else {
                        profile.put("password", pword);
                    }
                    profile.put("handle", user.getHandle());
                    profile.put("profilePic", user.getProfilePic());
                    profile.put("googleId", user.googleId);
                    profile.put("facebookId", user.getFacebookId());
                    profile.put("isEmailVerified", user.getIsEmailVerified());
                    profile.put("eventNum", user.getEventNum());
                    profile.put("address", user.getAddress());
                    profile.put("deviceToken", user.getDeviceToken());

                    // The stored country name is turned into a code. The currency falls back to
                    // that same code when the code has no entry in getCurrencyCodes, so such a
                    // user is sent with identical country and currency values.
                    String country = countryHelper.getCountryCodeByName(user.getCountry());
                    profile.put("country", country);

                    String currency = country;
                    if (AppUtils.getCurrencyCodes().containsKey(country)) {
                        currency = AppUtils.getCurrencyCodes().get(country);
                    }
                    profile.put("currency", currency);

                    // The zone sent is the device's default zone id, not one stored for the user.
                    TimeZone tz = TimeZone.getDefault();
                    profile.put("userTimeZone", tz.getID());

                    AppUtils.getCurrencySymbols();

                    // Clearing here, after the user read succeeds, stops a second sync from
                    // appending to the events and entries left by the previous one.
                    events.clear();
                    assignments = new JSONArray();
                    subEventsByEvent.clear();
                    transactionsByEvent.clear();

                    loadEvents();

                } catch (Exception e) {
                    Log.e("Error", "" + e.toString());
                    callback.onSyncFailed("Fail");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                callback.onSyncFailed("Fail");
            }
        });

    }

    /**
     * Every child under the user id is taken as one event, in snapshot order. That order fixes the
     * order of the chain and of the assignments array.
     */
    private void loadEvents() {
        eventsRef.child(userId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Event event = null;
                for (DataSnapshot eventSnapshot : dataSnapshot.getChildren()) {
                    event = eventSnapshot.getValue(Event.class);
                    events.add(event);
                }

                // With no events there is nothing to chain: the profile is sent on its own.
                if (events.size()>0) {
                    loadSubEvents(0);
                } else {
                    uploadAssignments();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                callback.onSyncFailed("Fail");
            }
        });
    }

    // Loads the sub events of one event, then its transactions, and so on for the following events
    private void loadSubEvents(final int index) {
        // The list is created on each call and captured by the listener, so each event gets its
        // own list. Events without the hasSubEvents flag skip the read and get an empty list
        // straight away.
        final List<SubEvent> subEvents = new ArrayList<>();
        final String eventId = events.get(index).getEventId();
        if (events.get(index).hasSubEvents) {

            subEventsRef.child(eventId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // A missing node leaves the list empty rather than failing. The entry is still
                    // stored so that uploadAssignments finds it.
                    if (dataSnapshot.exists()) {
                        SubEvent subEvent;
                        for (DataSnapshot subEventSnapshot : dataSnapshot.getChildren()) {
                            subEvent = subEventSnapshot.getValue(SubEvent.class);
                            subEvents.add(subEvent);
                        }
                    }

                    subEventsByEvent.put(eventId, subEvents);
                    loadTransactions(index);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    callback.onSyncFailed("Fail");
                }
            });

        } else {
            subEventsByEvent.put(events.get(index).getEventId(), subEvents);
            loadTransactions(index);
        }
    }

    /**
     * This is always the second step for an event: after storing the event's transactions it moves
     * on to index + 1, or ends the chain at the last event. With three events the reads go sub
     * events 0, transactions 0, sub events 1 and so on up to transactions 2, then
     * uploadAssignments runs.
     */
    private void loadTransactions(final int index) {
        final List<Transaction> transactions = new ArrayList<>();
        final String eventId = events.get(index).getEventId();

        transactionsRef.child(eventId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Both branches store the list and advance in the same way; they differ only in
                // whether the list was filled.
                if (dataSnapshot.exists()) {
                    Transaction transaction = null;
                    for (DataSnapshot transactionSnapshot : dataSnapshot.getChildren()) {
                        transaction = transactionSnapshot.getValue(Transaction.class);
                        transactions.add(transaction);
                    }

                    transactionsByEvent.put(eventId, transactions);
                    if (index + 1 < events.size()) {
                        loadSubEvents(index + 1);
                    } else {
                        uploadAssignments();
                    }
                } else {
                    transactionsByEvent.put(eventId, transactions);
                    if ((index + 1) < events.size()) {
                        loadSubEvents(index + 1);
                    } else {
                        uploadAssignments();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                callback.onSyncFailed("Fail");
            }
        });

    }


    /**
     * Runs once per sync, either after the last event's transactions or straight from loadEvents
     * when there are no events. In that second case the profile gets an empty assignments array.
     */
    private void uploadAssignments() {
        try {
            for (int i = 0; i < events.size(); i++) {
                JSONObject assignment = new JSONObject();

                Event ev = events.get(i);

                assignment.put("eventId", ev.getEventId());
                assignment.put("customerName", ev.getCustomerName());
                // validEmailOrEmpty and dashedToSpacedDate reshape the email and the reminder date
                // before sending. The other event fields are copied as their getters return them.
                assignment.put("customerEmail", AppUtils.validEmailOrEmpty(ev.getCustomerEmail()));
                assignment.put("customerMobile", ev.getCustomerMobile());
                assignment.put("customerAddress", ev.getCustomerAddress());
                assignment.put("eventName", ev.getEventName());
                assignment.put("eventAddress", ev.getEventAddress());
                assignment.put("contactPerson1Name", ev.getContactPerson1Name());
                assignment.put("contactPerson1Mobile", ev.getContactPerson1Mobile());
                assignment.put("contactPerson2Name", ev.getContactPerson2Name());
                assignment.put("contactPerson2Mobile", ev.getContactPerson2Mobile());
                assignment.put("eventDate", ev.getEventDate());
                assignment.put("eventTime", ev.getEventTime());
                assignment.put("assignToName", ev.getAssignToName());
                assignment.put("assignToHandle", ev.getAssignToHandle());
                assignment.put("totalAmount", ev.getTotalAmount());
                assignment.put("paidAmount", ev.getPaidAmount());
                assignment.put("dueAmount", ev.getDueAmount());
                assignment.put("reminderBeforedays", ev.getReminderBeforedays());
                assignment.put("reminderDate", AppUtils.dashedToSpacedDate(ev.getReminderDate()));
                assignment.put("eventStatus", ev.getEventStatus());
                assignment.put("hasSubEvents", ev.isHasSubEvents());

                List<SubEvent> subEvents = subEventsByEvent.get(ev.getEventId());
                JSONArray subEventArray = new JSONArray();
                if (subEvents.size() > 0) {
                    for (int j = 0; j < subEvents.size(); j++) {
                        JSONObject subEventSimple = new JSONObject();
                        SubEvent subEvent = subEvents.get(j);

                        subEventSimple.put("subEventId", subEvent.getSubEventId());
                        subEventSimple.put("subEventName", subEvent.getSubEventName());
                        // A sub event whose date or time is still the literal "Date" or "Time"
                        // takes the parent event's date or time instead.
                        subEventSimple.put("subEventDate", subEvent.getSubEventDate().equals("Date") ? ev.getEventDate() : subEvent.getSubEventDate());
                        subEventSimple.put("subEventTime", subEvent.getSubEventTime().equals("Time") ? ev.getEventTime() : subEvent.getSubEventTime());
                        subEventSimple.put("assingTo", subEvent.getAssingTo());
                        subEventSimple.put("assigntoHandle", subEvent.getAssigntoHandle());
                        subEventSimple.put("totalAmount", subEvent.getTotalAmount());
                        subEventSimple.put("paidAmount", subEvent.getPaidAmount());
                        subEventSimple.put("dueAmount", subEvent.getDueAmount());

                        subEventArray.put(j, subEventSimple);
                    }
                }
                assignment.put("subEvents", subEventArray);

                List<Transaction> transactions = transactionsByEvent.get(ev.getEventId());
                JSONArray transactionArray = new JSONArray();
                if (transactions.size() > 0) {
                    for (int j = 0; j < transactions.size(); j++) {
                        JSONObject transactionSimple = new JSONObject();
                        Transaction transaction = transactions.get(j);

                        transactionSimple.put("transactionId", transaction.getTransactionId());
                        transactionSimple.put("eventName", transaction.getEventName());
                        transactionSimple.put("eventId", transaction.getEventId());
                        transactionSimple.put("customerName", transaction.getCustomerName());
                        transactionSimple.put("receivedPayment", transaction.getReceivedPayment());
                        transactionSimple.put("receivedDate", transaction.getReceivedDate());

                        transactionArray.put(j, transactionSimple);
                    }
                }
                assignment.put("transactions", transactionArray);

                assignments.put(i, assignment);
            }
            // profile and assignments are fields, so the object passed to the callback is the same
            // one saveUser filled.
            profile.put("assignments", assignments);
            // The copy is made by reparsing the text, so removing the password affects only the
            // logged copy. The profile sent on still holds the password.
            JSONObject logged = new JSONObject(profile.toString());
            logged.remove("password");
            Log.e("JSon",logged.toString());
            callback.onUserDataReceived(profile);

        } catch (Exception ex) {
            // A JSONException from any put, or an exception from the getters above, lands here and
            // ends the sync with onSyncFailed and no data.
            Log.e("Error", "" + ex.toString());
            callback.onSyncFailed("Fail");
        }
    }

    /**
     * Required by SyncListener; country selections are not used here.
     */
    @Override
    public void onCountrySelected(String name, String code, String currency) {
    }
}
