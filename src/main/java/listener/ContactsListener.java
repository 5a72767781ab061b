/*
 * Single-method callback that receives the contact list as maps from string keys to string values.
 */
package listener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The picked contacts changed.
 */
public interface ContactsListener {
    void onContactsLoaded(ArrayList<HashMap<String, String>> contacts);
}
