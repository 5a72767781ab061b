/*
 * Runs the contacts query on a new thread, then hands the list to ContactStore on the main thread
 * before signalling the listener. The eager singleton keeps no state between loads, so each call
 * runs a full query.
 */
package service;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import app.model2.ContactStore;
import core.ContextHolder;
import listener.LoadingListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the device's phone contacts, sorted by name, into ContactStore. A contact with several
 * numbers gives one row per number; rows after the first carry isPresent=true so the list shows
 * the name once.
 */
public class ContactService {

    private static ContactService instance = new ContactService();

    public static ContactService getInstance() {
        return instance;
    }

    /** Loads on a background thread; onLoadStart comes first and onLoadComplete on the main thread. */
    public void loadContacts(final LoadingListener listener) {
        // A listener that is itself a Context, such as an Activity, supplies the resolver.
        // Otherwise the holder's application context is used, and that is null until
        // ContextHolder.init has run.
        final Context context = listener instanceof Context ? (Context) listener : ContextHolder.getInstance().getContext();
        final Handler main = new Handler(Looper.getMainLooper());
        // This is called synchronously before the thread starts, so the listener always sees the
        // start before the completion.
        listener.onLoadStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<HashMap<String, Object>> contacts = readContacts(context.getContentResolver());
                // Posting to the main looper keeps the ContactStore write and onLoadComplete on
                // the UI thread, in that order, so the listener can read the new list as soon as
                // it is told.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        ContactStore.getInstance().setContacts(contacts);
                        listener.onLoadComplete();
                    }
                });
            }
        }).start();
    }

    /**
     * Package-private, so it can be run directly with any ContentResolver. It never returns null:
     * with no rows, or without permission, the list is empty.
     */
    ArrayList<HashMap<String, Object>> readContacts(ContentResolver resolver) {
        ArrayList<HashMap<String, Object>> contacts = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE ASC");
            String previous = null;
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                // Rows with a missing or blank name, or with no number, are dropped and leave
                // previous unchanged.
                if (name == null || name.trim().isEmpty() || number == null) {
                    continue;
                }
                HashMap<String, Object> contact = new HashMap<>();
                contact.put(ContactStore.nameKey, name);
                contact.put(ContactStore.mobileKey, number);
                // The comparison is exact and case-sensitive against the last kept row: "Ana",
                // "Ana", "Bo" give false, true, false, while "ana" followed by "Ana" gives false,
                // false. Separate contacts that share a name are also marked as repeats.
                contact.put(ContactStore.isPresentKey, name.equals(previous));
                contacts.add(contact);
                previous = name;
            }
        } catch (SecurityException ignored) {
            // Without READ_CONTACTS the list stays empty.
        } finally {
            if (cursor != null) {
                // Closed in finally so the cursor is released even when the query throws.
                cursor.close();
            }
        }
        return contacts;
    }
}
