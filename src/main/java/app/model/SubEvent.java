/*
 * Describes one part of a larger event, with its own name, date, time, assignee and payment
 * amounts, all stored as text. Fields are public and each has a getter and setter. Nothing links
 * an instance to a parent Event or derives one amount from another.
 */
package app.model;

import java.io.Serializable;

/**
 * Serializable like Event, so both can go through Java serialization together.
 */
public class SubEvent implements Serializable
{

    public String subEventId;

    public String subEventName;

    public String subEventDate;

    public String subEventTime;

    /**
     * These two names differ from the subAssignToName and subAssignToHandle keys in AppState, so
     * code moving data between JSON and this class cannot rely on matching names.
     */
    public String assingTo;

    public String assigntoHandle;

    /**
     * Held as text, like Event's amounts; with a total of "1200" and a paid amount of "500", the
     * due amount stays whatever was set rather than "700".
     */
    public String totalAmount;

    public String paidAmount;

    public String dueAmount;

    public SubEvent()
    {

    }

    /**
     * Takes nine Strings in field order; any two can be swapped without a compile error.
     */
    public SubEvent(String subEventId, String subEventName, String subEventDate, String subEventTime, String assingTo,
                    String assigntoHandle, String totalAmount, String paidAmount, String dueAmount)
    {

        this.subEventId = subEventId;
        this.subEventName = subEventName;
        this.subEventDate = subEventDate;
        this.subEventTime = subEventTime;
        this.assingTo = assingTo;
        this.assigntoHandle = assigntoHandle;
        this.totalAmount = totalAmount;
        this.paidAmount = paidAmount;
        this.dueAmount = dueAmount;
    }

    public String getAssigntoHandle()
    {
        return assigntoHandle;
    }

    public String getAssingTo()
    {
        return assingTo;
    }

    public String getDueAmount()
    {
        return dueAmount;
    }

    public String getPaidAmount()
    {
        return paidAmount;
    }

    public String getSubEventDate()
    {
        return subEventDate;
    }

    public String getSubEventId()
    {
        return subEventId;
    }

    public String getSubEventName()
    {
        return subEventName;
    }

    public String getSubEventTime()
    {
        return subEventTime;
    }

    public String getTotalAmount()
    {
        return totalAmount;
    }

    public void setAssigntoHandle(String assigntoHandle)
    {
        this.assigntoHandle = assigntoHandle;
    }

    public void setAssingTo(String assingTo)
    {
        this.assingTo = assingTo;
    }

    public void setDueAmount(String dueAmount)
    {
        this.dueAmount = dueAmount;
    }

    public void setPaidAmount(String paidAmount)
    {
        this.paidAmount = paidAmount;
    }

    public void setSubEventDate(String subEventDate)
    {
        this.subEventDate = subEventDate;
    }

    public void setSubEventId(String subEventId)
    {
        this.subEventId = subEventId;
    }

    public void setSubEventName(String subEventName)
    {
        this.subEventName = subEventName;
    }

    public void setSubEventTime(String subEventTime)
    {
        this.subEventTime = subEventTime;
    }

    public void setTotalAmount(String totalAmount)
    {
        this.totalAmount = totalAmount;
    }


}
