/*
 * Describes one booked event as a set of text values: customer details, two contact persons, date
 * and time, the assigned handler, payment amounts, reminder settings, status and a flag for
 * sub-events. Fields are public and each also has a getter and setter, so an instance can be
 * filled by the all-arguments constructor, by the setters or by direct assignment. Nothing here
 * derives one field from another or checks the format of any value.
 */
package app.model;

import java.io.Serializable;

/**
 * Marked Serializable so instances can pass through Java serialization; every field is a String or
 * a boolean, and both serialize without extra work.
 */
public class Event implements Serializable
{

    /**
     * Plain text with no uniqueness check, so two Event objects may carry the same id.
     */
    public String eventId;

    public String customerName;

    public String customerEmail;

    public String customerMobile;

    public String customerAddress;

    public String eventName;

    public String eventAddress;

    public String contactPerson1Name;

    public String contactPerson1Mobile;

    public String contactPerson2Name;

    public String contactPerson2Mobile;

    public String eventDate;

    public String eventTime;

    public String assignToName;

    public String assignToHandle;

    /**
     * Amounts are stored as text, so nothing adds or compares them; with a total of "5000" and a
     * paid amount of "2000", dueAmount stays whatever was passed in and is not worked out as
     * "3000".
     */
    public String totalAmount;

    public String paidAmount;

    public String dueAmount;

    /**
     * Kept separate from reminderDate: changing the number of days or the event date leaves
     * reminderDate unchanged.
     */
    public String reminderBeforedays;

    public String reminderDate;

    public String eventStatus;

    /**
     * This is only a flag; the class keeps no SubEvent objects, and nothing here ties the flag to
     * any.
     */
    public boolean hasSubEvents;

    /**
     * Leaves every String null and hasSubEvents false, so the getters return null until the fields
     * are set.
     */
    public Event()
    {

    }

    /**
     * Takes 21 Strings and then the boolean, in field order from eventId to eventStatus; because
     * the Strings share one type, swapping two arguments still compiles and stores the values in
     * the wrong fields.
     */
    public Event(String eventId, String customerName, String customerEmail, String customerMobile, String customerAddress,
                 String eventName, String eventAddress, String contactPerson1Name, String contactPerson1Mobile,
                 String contactPerson2Name, String contactPerson2Mobile, String eventDate, String eventTime, String assignToName,
                 String assignToHandle, String totalAmount, String paidAmount, String dueAmount, String reminderBeforedays,
                 String reminderDate, String eventStatus, boolean hasSubEvents)
    {
        this.eventId = eventId;
        this.customerName = customerName;
        this.customerEmail = customerEmail;
        this.customerMobile = customerMobile;
        this.customerAddress = customerAddress;
        this.eventName = eventName;
        this.eventAddress = eventAddress;
        this.contactPerson1Name = contactPerson1Name;
        this.contactPerson1Mobile = contactPerson1Mobile;
        this.contactPerson2Name = contactPerson2Name;
        this.contactPerson2Mobile = contactPerson2Mobile;
        this.eventDate = eventDate;
        this.eventTime = eventTime;
        this.assignToName = assignToName;
        this.assignToHandle = assignToHandle;
        this.totalAmount = totalAmount;
        this.paidAmount = paidAmount;
        this.dueAmount = dueAmount;
        this.reminderBeforedays = reminderBeforedays;
        this.reminderDate = reminderDate;
        this.eventStatus = eventStatus;
        this.hasSubEvents = hasSubEvents;
    }

    public String getAssignToHandle()
    {
        return assignToHandle;
    }

    public String getAssignToName()
    {
        return assignToName;
    }

    public String getContactPerson1Mobile()
    {
        return contactPerson1Mobile;
    }

    public String getContactPerson1Name()
    {
        return contactPerson1Name;
    }

    public String getContactPerson2Mobile()
    {
        return contactPerson2Mobile;
    }

    public String getContactPerson2Name()
    {
        return contactPerson2Name;
    }

    public String getCustomerAddress()
    {
        return customerAddress;
    }

    public String getCustomerEmail()
    {
        return customerEmail;
    }

    public String getCustomerMobile()
    {
        return customerMobile;
    }

    public String getCustomerName()
    {
        return customerName;
    }

    /**
     * Returns the stored text as given, not a value computed from the total and paid amounts.
     */
    public String getDueAmount()
    {
        return dueAmount;
    }

    public String getEventAddress()
    {
        return eventAddress;
    }

    public String getEventDate()
    {
        return eventDate;
    }

    public String getEventId()
    {
        return eventId;
    }

    public String getEventName()
    {
        return eventName;
    }

    public String getEventStatus()
    {
        return eventStatus;
    }

    public String getEventTime()
    {
        return eventTime;
    }

    public String getPaidAmount()
    {
        return paidAmount;
    }

    public String getReminderBeforedays()
    {
        return reminderBeforedays;
    }

    public String getReminderDate()
    {
        return reminderDate;
    }

    public String getTotalAmount()
    {
        return totalAmount;
    }

    /**
     * With the is-prefix on a boolean getter, bean-style tools see the property as hasSubEvents.
     */
    public boolean isHasSubEvents()
    {
        return hasSubEvents;
    }

    public void setAssignToHandle(String assignToHandle)
    {
        this.assignToHandle = assignToHandle;
    }

    public void setAssignToName(String assignToName)
    {
        this.assignToName = assignToName;
    }

    public void setContactPerson1Mobile(String contactPerson1Mobile)
    {
        this.contactPerson1Mobile = contactPerson1Mobile;
    }

    public void setContactPerson1Name(String contactPerson1Name)
    {
        this.contactPerson1Name = contactPerson1Name;
    }

    public void setContactPerson2Mobile(String contactPerson2Mobile)
    {
        this.contactPerson2Mobile = contactPerson2Mobile;
    }

    public void setContactPerson2Name(String contactPerson2Name)
    {
        this.contactPerson2Name = contactPerson2Name;
    }

    public void setCustomerAddress(String customerAddress)
    {
        this.customerAddress = customerAddress;
    }

    public void setCustomerEmail(String customerEmail)
    {
        this.customerEmail = customerEmail;
    }

    public void setCustomerMobile(String customerMobile)
    {
        this.customerMobile = customerMobile;
    }

    public void setCustomerName(String customerName)
    {
        this.customerName = customerName;
    }

    public void setDueAmount(String dueAmount)
    {
        this.dueAmount = dueAmount;
    }

    public void setEventAddress(String eventAddress)
    {
        this.eventAddress = eventAddress;
    }

    /**
     * Stores the text as given, with no format check, and does not move reminderDate.
     */
    public void setEventDate(String eventDate)
    {
        this.eventDate = eventDate;
    }

    public void setEventId(String eventId)
    {
        this.eventId = eventId;
    }

    public void setEventName(String eventName)
    {
        this.eventName = eventName;
    }

    /**
     * Accepts any text; no set of allowed status values is enforced here.
     */
    public void setEventStatus(String eventStatus)
    {
        this.eventStatus = eventStatus;
    }

    public void setEventTime(String eventTime)
    {
        this.eventTime = eventTime;
    }

    public void setHasSubEvents(boolean hasSubEvents)
    {
        this.hasSubEvents = hasSubEvents;
    }

    /**
     * Changing the paid amount does not update dueAmount; a caller that changes one must set the
     * other as well.
     */
    public void setPaidAmount(String paidAmount)
    {
        this.paidAmount = paidAmount;
    }

    public void setReminderBeforedays(String reminderBeforedays)
    {
        this.reminderBeforedays = reminderBeforedays;
    }

    public void setReminderDate(String reminderDate)
    {
        this.reminderDate = reminderDate;
    }

    public void setTotalAmount(String totalAmount)
    {
        this.totalAmount = totalAmount;
    }

}
