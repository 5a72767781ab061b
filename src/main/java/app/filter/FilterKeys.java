/*
 * A single shared holder keeps the lead list by reference: setLeads stores the caller's list and
 * getLeads hands back that same object, so a change made through one reference is seen by all. The
 * constants are plain string keys and status codes. Several names are aliases for one text, so
 * KEY_CUSTOMER_NAME, CUS_NAME and customerNameKey all read the same map entry.
 */
package app.filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The leads: the list LeadManager loads and the lead screens show, and the keys of a lead map,
 * which are the lead JSON field names. The status values are the ones sent back in "status".
 */
public class FilterKeys {

    private static FilterKeys instance = new FilterKeys();
    /**
     * Starts empty, so getLeads returns an empty list before any setLeads call.
     */
    private List<HashMap<String, Object>> leads = new ArrayList<>();

    public static final String idKey = "id";
    public static final String leadIdKey = "leadId";
    public static final String customerNameKey = "customerName";
    public static final String customerEmailKey = "customerEmail";
    public static final String customerMobileKey = "customerMobile";
    public static final String customerAddressKey = "customerAddress";
    public static final String totalAmountKey = "totalAmount";
    public static final String assignmentTypeKey = "assignmentType";
    public static final String assignmentDateTimeKey = "assignmentDateTime";
    public static final String leadDateKey = "leadDate";
    public static final String statusKey = "status";

    // Names used by the lead list rows
    public static final String KEY_CUSTOMER_NAME = customerNameKey;
    public static final String KEY_EMAIL = customerEmailKey;
    public static final String KEY_PHONE = customerMobileKey;
    public static final String KEY_ADDRESS = customerAddressKey;
    public static final String KEY_BUDGET = totalAmountKey;
    public static final String KEY_ASSIGNMENT_TYPE = assignmentTypeKey;
    public static final String KEY_START_DATE = assignmentDateTimeKey;
    /**
     * KEY_END_DATE reads the leadDate field, and KEY_START_DATE reads the assignment date-time.
     */
    public static final String KEY_END_DATE = leadDateKey;
    public static final String KEY_STATUS = statusKey;

    // Names used by the assignment form when it starts from a lead
    public static final String CUS_NAME = customerNameKey;
    public static final String CUS_EMAIL = customerEmailKey;
    public static final String CUS_MOBILE = customerMobileKey;
    public static final String CUS_ADDRESS = customerAddressKey;
    public static final String LEAD_TYPE = assignmentTypeKey;
    public static final String LEAD_DATE_TIME = assignmentDateTimeKey;

    // Status values; "converted and added" is a converted lead already turned into an assignment
    public static final String statusNew = "1";
    public static final String statusInProgress = "2";
    public static final String statusConverted = "3";
    public static final String statusClosed = "4";
    public static final String statusConvertedAlt = "5";
    /**
     * The upper-case names equal the camel-case ones, so STATUS_ADDED and statusConvertedAlt are
     * both "5".
     */
    public static final String STATUS_NEW = statusNew;
    public static final String STATUS_IN_PROGRESS = statusInProgress;
    public static final String STATUS_CONVERTED = statusConverted;
    public static final String STATUS_CLOSED = statusClosed;
    public static final String STATUS_ADDED = statusConvertedAlt;

    public static FilterKeys getInstance() {
        return instance;
    }

    public List<HashMap<String, Object>> getLeads() {
        return leads;
    }

    public void setLeads(List<HashMap<String, Object>> leads) {
        this.leads = leads;
    }
}
