/*
 * Keeps one shared PlanStore with the plan list, payment records, plan and payment info maps, the
 * coupon list and the applied coupon, plus paid and coupon flags. Static constants name the keys
 * of those maps and list the payment status strings. Getters hand out the stored objects and
 * setters replace them by reference, so every caller of getInstance sees the same state.
 */
package app.model2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlanStore {

    private static PlanStore instance  = new PlanStore();

    public static String idKey = "id";
    public static String planIdKey = "planId";
    public static String planNameKey = "planName";
    public static String planDescriptionKey = "planDescription";
    public static String featureKey = "feature";

    public static String countryKey = "country";
    public static String countryCodeKey = "countryCode";
    public static String currencyKey = "currency";
    public static String monthlyAmountKey = "monthlyAmount";
    public static String monthlyDiscountedAmountKey = "monthlyDisscountedAmount";
    public static String finalAmountKey = "finalAmount";
    public static String planStatusKey = "planStatus";
    public static String startDateKey = "startDate";
    public static String endDateKey = "endDate";

    public static String amountKey = "amount";
    /**
     * currencyKey, paymentCurrencyKey and orderCurrencyKey all hold "currency", and amountKey and
     * paymentAmountKey both hold "amount". The plan name, plan description and order id keys
     * repeat in the same way, so within one map each such group addresses the same entry.
     */
    public static String paymentCurrencyKey = "currency";
    public static String razorPayKey = "razorPayKey";
    public static String appOrderIdKey = "calrelorOrderId";
    public static String orderIdKey = "orderId";
    public static String paymentPlanNameKey = "planName";
    public static String paymentPlanDescriptionKey = "planDescription";
    public static String mobileKey = "mobile";
    public static String emailKey = "email";

    public static String paymentAmountKey = "amount";
    public static String paymentDateKey = "paymentDate";
    public static String paymentStatusKey = "paymentStatus";

    public static String orderCurrencyKey = "currency";
    public static String paymentOrderIdKey = "orderId";
    public static String orderPlanNameKey = "planName";



    /**
     * Status values are upper-case strings. Compare them with equals, since a value read from a
     * map may be a different String object from these constants.
     */
    public static String initiatedStatus = "INITIATED";
    public static String successStatus = "SUCCESS";
    public static String pendingStatus = "PENDING";
    public static String failedStatus = "FAILED";
    public static String fraudStatus = "FRAUD";

    /**
     * These four fields are package-private and start empty, so code outside app.model2 reaches
     * them only through the getters and setters below.
     */
    List<HashMap<String, Object>> plans = new ArrayList<>();
    List<HashMap<String, String>> paymentRecords = new ArrayList<>();
    HashMap<String, String> paymentInfo = new HashMap<>();
    HashMap<String, String> planInfo = new HashMap<>();

    /**
     * Starts as an empty OrderItem, so getAppliedCoupon returns non-null until a caller sets null.
     */
    OrderItem appliedCoupon = new OrderItem();

    public boolean isPaid = false;
    /**
     * couponApplied is a separate flag that setAppliedCoupon does not touch, so it reflects only
     * what callers set.
     */
    public boolean couponApplied = false;

    public List<OrderItem> coupons = new ArrayList<>();

    public static PlanStore getInstance() {
        return instance;
    }

    public OrderItem getAppliedCoupon() {
        return appliedCoupon;
    }

    public List<HashMap<String, Object>> getPlans() {
        return plans;
    }

    public List<OrderItem> getCoupons() {
        return coupons;
    }

    public List<HashMap<String, String>> getPaymentRecords() {
        return paymentRecords;
    }

    public HashMap<String, String> getPlanInfo() {
        return planInfo;
    }

    public HashMap<String, String> getPaymentInfo() {
        return paymentInfo;
    }

    public void setAppliedCoupon(OrderItem appliedCoupon) {
        this.appliedCoupon = appliedCoupon;
    }

    public void setPlans(List<HashMap<String, Object>> plans) {
        this.plans = plans;
    }

    public void setCoupons(List<OrderItem> coupons) {
        this.coupons = coupons;
    }

    public void setPaymentRecords(List<HashMap<String, String>> paymentRecords) {
        this.paymentRecords = paymentRecords;
    }

    public void setPlanInfo(HashMap<String, String> planInfo) {
        this.planInfo = planInfo;
    }

    public void setPaymentInfo(HashMap<String, String> paymentInfo) {
        this.paymentInfo = paymentInfo;
    }
}
