/*
 * An immutable value object: the constructor stores six strings as given, null included, with no
 * parsing or checks, and the getters return them unchanged.
 */
package app.model2;

/**
 * One reminder row: the reminder date, the assignment's id, date and time, its type and the
 * customer's name.
 */
public class EventItem {

    private final String date;
    private final String eventId;
    private final String eventDate;
    private final String time;
    private final String eventType;
    private final String customerName;

    /**
     * All six parameters are Strings, so swapping two, such as date and eventDate, still compiles.
     * Keep the order date, eventId, eventDate, time, eventType, customerName.
     */
    public EventItem(String date, String eventId, String eventDate, String time, String eventType, String customerName) {
        this.date = date;
        this.eventId = eventId;
        this.eventDate = eventDate;
        this.time = time;
        this.eventType = eventType;
        this.customerName = customerName;
    }

    public String getDate() {
        return date;
    }

    public String getEventId() {
        return eventId;
    }

    public String getTime() {
        return time;
    }

    public String getEventType() {
        return eventType;
    }

    public String getCustomerName() {
        return customerName;
    }
}
