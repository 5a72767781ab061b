/*
 * Holds one shared, eagerly created AssignmentStore with a list of assignment maps, one current
 * assignment map and a few status fields, all public and mutable. Static string constants name the
 * map keys for the assignment itself and for its nested transaction and function entries. Getters
 * return the held objects and setters replace them by reference, so every caller that goes through
 * getInstance works on the same data.
 */
package app.model2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AssignmentStore {
    /**
     * Created when the class loads, so getInstance never returns null and no setup call is needed
     * first.
     */
    private static AssignmentStore instance = new AssignmentStore();

    public static String idKey = "id";
    public static String customerNameKey = "customerName";
    public static String customerMobileKey = "customerMobile";
    public static String customerEmailKey = "customerEmail";
    public static String customerAddressKey = "customerAddress";
    public static String assignmentAddressKey = "assignmentAddress";
    public static String assignmentNameKey = "assignmentName";
    public static String assignmentDateTimeKey = "assignmentDateTime";
    public static String assignmentStatusKey = "assignmentStatus";
    public static String contactPerson1NameKey = "contactPerson1Name";
    public static String contactPerson1MobileKey = "contactPerson1Mobile";
    public static String contactPerson2NameKey = "contactPerson2Name";
    public static String contactPerson2MobileKey = "contactPerson2Mobile";
    public static String assignToNameKey = "assignToName";
    public static String assignToHandleKey = "assignToHandle";
    public static String assignmentNoteKey = "assignmentNote";
    /**
     * The value is "reminderBeforedays" with a lowercase d, so reads and writes should use this
     * constant rather than a typed string.
     */
    public static String reminderBeforeDaysKey = "reminderBeforedays";
    public static String totalAmountKey = "totalAmount";
    public static String dueAmountKey = "dueAmount";
    public static String receivedAmountKey = "receivedAmount";
    public static String reminderDateKey = "reminderDate";
    public static String oldAssignmentKey = "oldAssignment";

    public static String transactionsKey = "transactions";
    public static String functionsKey = "functions";

    /**
     * transactionIdKey and functionIdKey share the string "id" with idKey, and
     * functionAssignToHandleKey shares "assignToHandle" with assignToHandleKey, so each pair names
     * separate fields only when used in separate maps.
     */
    public static String transactionIdKey = "id";
    public static String receivedPaymentKey = "receivedPayment";
    public static String receivedDateKey = "receivedDate";
    public static String paymentNoteKey = "paymentNote";


    public static String functionIdKey = "id";
    public static String functionNameKey = "functionName";
    public static String functionDateTimeKey = "functionDateTime";
    public static String assingToKey = "assingTo";
    public static String functionAssignToHandleKey = "assignToHandle";

    /**
     * Both collections start empty rather than null, so callers can iterate or look up before any
     * data is set.
     */
    public List<HashMap<String, Object>> assignments = new ArrayList<>();
    public HashMap<String, Object> assignment = new HashMap<>();
    public String addedAssignmentId = "";
    public String sortOrder = "";
    /**
     * These start as zero and empty; nothing in this class checks receiptPending against these two
     * values.
     */
    public long pendingReceiptDate = 0;
    public String pendingReceiptAmount = "";
    public boolean receiptPending = false;

    public boolean isSaved = false;


    public static AssignmentStore getInstance() {
        return instance;
    }


    public String getAddedAssignmentId() {
        return addedAssignmentId;
    }

    public HashMap<String, Object> getAssignment() {
        return assignment;
    }

    public List<HashMap<String, Object>> getAssignments() {
        return assignments;
    }

    public void setAddedAssignmentId(String addedAssignmentId) {
        this.addedAssignmentId = addedAssignmentId;
    }

    public void setAssignment(HashMap<String, Object> assignment) {
        this.assignment = assignment;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getAssignments.
     */
    public void setAssignments(List<HashMap<String, Object>> assignments) {
        this.assignments = assignments;
    }
}
