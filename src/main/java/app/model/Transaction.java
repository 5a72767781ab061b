/*
 * Records one received payment against an event. The event's id and name and the customer's name
 * are kept as copied text, not as a link to an Event object. Fields are public and each also has a
 * getter and setter.
 */
package app.model;

/**
 * Unlike Event and SubEvent, this class does not implement Serializable.
 */
public class Transaction
{


    public String transactionId;

    public String eventName;

    public String eventId;

    public String customerName;

    /**
     * Stored as text, not a number, so summing the payments for an event requires parsing first.
     */
    public String receivedPayment;

    public String receivedDate;

    public Transaction()
    {
    }

    /**
     * Takes six Strings in field order; eventName comes before eventId here, the reverse of
     * Event's order, so callers need care with the arguments.
     */
    public Transaction(String transactionId, String eventName, String eventId, String customerName, String receivedPayment
            , String receivedDate)
    {
        this.transactionId = transactionId;
        this.eventName = eventName;
        this.eventId = eventId;
        this.customerName = customerName;
        this.receivedPayment = receivedPayment;
        this.receivedDate = receivedDate;
    }

    public String getCustomerName()
    {
        return customerName;
    }

    public String getEventId()
    {
        return eventId;
    }

    public String getEventName()
    {
        return eventName;
    }

    public String getReceivedDate()
    {
        return receivedDate;
    }

    public String getReceivedPayment()
    {
        return receivedPayment;
    }

    public String getTransactionId()
    {
        return transactionId;
    }

    public void setCustomerName(String customerName)
    {
        this.customerName = customerName;
    }

    public void setEventId(String eventId)
    {
        this.eventId = eventId;
    }

    public void setEventName(String eventName)
    {
        this.eventName = eventName;
    }

    public void setReceivedDate(String receivedDate)
    {
        this.receivedDate = receivedDate;
    }

    public void setReceivedPayment(String receivedPayment)
    {
        this.receivedPayment = receivedPayment;
    }

    public void setTransactionId(String transactionId)
    {
        this.transactionId = transactionId;
    }
}
