/*
 * Shares one ContactStore holding a list of contact maps, plus recent contacts, pick flags and key
 * names. recentContacts and the pick fields are static, while contacts belongs to the single
 * instance, though callers reach both the same way.
 */
package app.model2;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactStore {
    private static ContactStore instance = new ContactStore();

    public static ArrayList<HashMap<String, String>> recentContacts = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> contacts = new ArrayList<>();

    /**
     * contactPicked and pickedFor start as false and empty, and nothing in this class resets them.
     */
    public static boolean contactPicked = false;
    public static String pickedFor = "";

    public static String emailKey = "email";
    public static String nameKey = "name";
    public static String mobileKey = "mobile";
    public static String isPresentKey = "is_present";
    public static String contactArrayKey = "contactarray";
    public static String positionKey = "position";


    public static ContactStore getInstance() {
        return instance;
    }

    public ArrayList<HashMap<String, Object>> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<HashMap<String, Object>> contacts) {
        this.contacts = contacts;
    }
}
