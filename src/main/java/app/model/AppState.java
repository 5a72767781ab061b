/*
 * Holds process-wide state in static fields: shared JSON containers for input, customers,
 * sub-events and contact persons, a map and a list of maps for event data, the list of Event
 * objects, and the string keys used to read and write JSON fields. Every field is static, so all
 * callers share the same objects, and nothing here resets the data or guards concurrent access.
 */
package app.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppState
{


    /**
     * Created eagerly when the class loads; the instance has no fields of its own, so it reaches
     * nothing the static members don't already expose.
     */
    private static AppState ourInstance = new AppState();


    public static JSONObject Input = new JSONObject();

    public static JSONObject Customers = new JSONObject();

    public static JSONArray subEvent = new JSONArray();

    public static JSONArray contactPerson = new JSONArray();


    /**
     * The key strings are public and not final, so any code can reassign one, and every later
     * lookup sees the new value.
     */
    public static String STATUS = "code";
    public static String MESSAGE = "responseMessage";
    public static String DATA_OBJECT = "resposeObject";
    public static String INPUT = "Input";
    public static String CUSTOMERS = "customers";
    /**
     * Each key from here through EVENT_REMINDER_DATE, except CUSTOMER_ID, is spelled the same as a
     * field of Event.
     */
    public static String EVENT_ID = "eventId";
    public static String CUSTOMER_ID = "customerId";
    public static String CUSTOMER_NAME = "customerName";
    public static String CUSTOMER_EMAIL = "customerEmail";
    public static String CUSTOMER_MOBILE = "customerMobile";
    public static String CUSTOMER_ADDRESS = "customerAddress";
    public static String EVENT_NAME = "eventName";
    public static String EVENT_DATE = "eventDate";
    public static String EVENT_TIME = "eventTime";
    public static String EVENT_ADDRESS = "eventAddress";
    public static String ASSIGN_TO_NAME = "assignToName";
    public static String ASSIGN_TO_HANDLE = "assignToHandle";
    public static String CONTACT_PERSON1_NAME = "contactPerson1Name";
    public static String CONTACT_PERSON1_MOBILE = "contactPerson1Mobile";
    public static String CONTACT_PERSON2_NAME = "contactPerson2Name";
    public static String CONTACT_PERSON2_MOBILE = "contactPerson2Mobile";
    public static String HAS_SUB_EVENT = "hasSubEvents";
    public static String TOTAL_AMOUNT = "totalAmount";
    public static String PAID_AMOUNT = "paidAmount";
    public static String DUE_AMOUNT = "dueAmount";
    public static String EVENT_STATUS = "eventStatus";
    public static String EVENT_REMINDER_BEFORE_DAYS = "reminderBeforedays";
    public static String EVENT_REMINDER_DATE = "reminderDate";

    public static String SUBEVENT_ID = "subEventId";

    public static String SUBEVENT_NAME = "subEventName";
    public static String SUBEVENT_DATE = "subEventDate";
    public static String SUBEVENT_TIME = "subEventTime";
    /**
     * These three share their strings with TOTAL_AMOUNT, PAID_AMOUNT and DUE_AMOUNT, so within one
     * JSONObject a sub-event amount and an event amount overwrite each other.
     */
    public static String SUBEVENT_TOTAL_PAYMENT = "totalAmount";
    public static String SUBEVENT_PAID_PAYMENT = "paidAmount";
    public static String SUBEVENT_DUE_PAYMENT = "dueAmount";
    public static String SUBEVENT_ASSIGN_TO_NAME = "subAssignToName";
    public static String SUBEVENT_ASSIGN_TO_HANDLE = "subAssignToHandle";

    public static HashMap<String, String> EventMap = new HashMap<>();

    public static ArrayList<HashMap<String, String>> subEventList = new ArrayList<>();

    public static List<Event> eventList = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so changes made through it alter the shared state.
     */
    public static List<Event> getEventList()
    {
        return eventList;
    }

    public static AppState getInstance()
    {
        return ourInstance;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list also show up
     * here.
     */
    public static void setEventList(List<Event> eventList)
    {
        AppState.eventList = eventList;
    }
}
