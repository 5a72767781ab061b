/*
 * Wraps the payment and plan endpoints behind one shared instance. Public methods send a request
 * through ApiClient with a tag string, ApiClient answers through onResponse or onError with that
 * tag, and onResponse routes the body to the matching handler. Each handler parses the JSON
 * envelope and treats code "0" as success. On success it writes parsed data into PlanStore or
 * PrefsHelper and calls onEvent on the EventCallback; otherwise it calls onUpdate. init must run
 * before any request, and because the instance is shared, a later init replaces the callback for
 * every pending reply.
 */
package api2;

import android.content.Context;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model2.AssignmentStore;
import app.model2.OrderItem;
import app.model2.PlanStore;
import app.ui.AppUtils;
import app.ui.PrefsHelper;
import network.ApiClient;
import network.EventCallback;
import network.ResponseListener;

public class PaymentService implements ResponseListener {

    /**
     * Set only by init and used by every handler and by onError, so init has to come before the
     * first request.
     */
    private EventCallback callback;
    /**
     * Built eagerly when the class loads; with the constructor private, getInstance is the only
     * way to reach it.
     */
    private static PaymentService instance = new PaymentService();
    AssignmentStore dataStore = AssignmentStore.getInstance();
    PrefsHelper prefs = PrefsHelper.getInstance();
    PlanStore paymentStore = PlanStore.getInstance();
    /**
     * Registers this object as the listener, so every reply to the requests below comes back
     * through onResponse or onError.
     */
    private ApiClient requester = new ApiClient(this);
    Context context;

    private PaymentService() {
    }

    public static PaymentService getInstance() {
        return instance;
    }

    /**
     * Compares data.paymentStatus with PlanStore.successStatus. A match fires onEvent with the
     * server message. Any other status fires onUpdate with the status text itself rather than the
     * message. A non-zero code sends the message through onUpdate, and a parse failure sends the
     * exception text through onUpdate.
     */
    private void handleCheckPayment(String response, String from) {
        try {
            JSONObject json = new JSONObject(response);
            String message = json.getString("message");
            String code = json.getString("code");
            if (code.equals("0")) {


                JSONObject data = json.getJSONObject("data");
                String paymentStatus = data.getString("paymentStatus");
                if (data.getString("paymentStatus").equals(PlanStore.successStatus)) {
                    callback.onEvent(message, from);


                } else {
                    callback.onUpdate(paymentStatus, from);
                }
            } else {
                callback.onUpdate(message, from);

            }
        } catch (Exception e) {
            callback.onUpdate(e.toString(), from);

        }
    }


    /**
     * Refreshes both the user's current plan and the list of available plans. Any exception,
     * including a missing availablePlans array, reports the fixed text "error" rather than the
     * exception. Preference writes made before the failure stay in place.
     */
    private void handleUserPlan(String response, String from) {
        try {
            JSONObject json = new JSONObject(response);
            String message = json.getString("message");
            String code = json.getString("code");
            List<HashMap<String, Object>> items = new ArrayList<>();
            HashMap<String,String> planInfo = new HashMap<>();
            if (code.equals("0")) {


                JSONObject data = json.getJSONObject("data");

                // userPlanDetails is read as a string first, so a JSON null (rendered as "null")
                // takes the clearing branch instead of throwing in getJSONObject.
                if(!data.getString("userPlanDetails").equals("null")){
                    JSONObject userPlanDetails = data.getJSONObject("userPlanDetails");

                    planInfo.put(PlanStore.planNameKey, userPlanDetails.optString(PlanStore.planNameKey));
                    planInfo.put(PlanStore.countryKey, userPlanDetails.optString(PlanStore.countryKey));
                    planInfo.put(PlanStore.planStatusKey, userPlanDetails.optString(PlanStore.planStatusKey));

                    planInfo.put(PlanStore.startDateKey, userPlanDetails.optString(PlanStore.startDateKey));
                    planInfo.put(PlanStore.endDateKey, userPlanDetails.optString(PlanStore.endDateKey));



                    // The id and name also go to preferences so they outlast this object.
                    // hasActivePlan becomes true whenever a details object exists, whatever its
                    // planStatus says.
                    prefs.putString(AppUtils.planIdKey,userPlanDetails.optString(PlanStore.planIdKey));
                    prefs.putString(AppUtils.planNameKey,userPlanDetails.optString(PlanStore.planNameKey));
                    prefs.putBoolean(AppUtils.hasActivePlanKey,true);
                    paymentStore.setPaymentInfo(planInfo);
                }else{
                    // With no current plan, the id and name become empty strings and the flag
                    // false, so later reads never see the previous values.
                    prefs.putString(AppUtils.planIdKey,"");
                    prefs.putString(AppUtils.planNameKey,"");
                    prefs.putBoolean(AppUtils.hasActivePlanKey,false);

                }


                // getJSONArray throws when availablePlans is absent, which skips setPlans and the
                // success event and ends in onUpdate("error").
                JSONArray availablePlans = data.getJSONArray("availablePlans");


                for (int i = 0; i < availablePlans.length(); i++) {
                    HashMap<String, Object> item = new HashMap<>();
                    JSONObject object = availablePlans.getJSONObject(i);
                    item.put(PlanStore.idKey, object.optString(PlanStore.idKey));
                    item.put(PlanStore.countryKey, object.optString(PlanStore.countryKey));
                    item.put(PlanStore.planNameKey, object.optString(PlanStore.planNameKey));
                    item.put(PlanStore.countryCodeKey, object.optString(PlanStore.countryCodeKey));
                    item.put(PlanStore.currencyKey, object.optString(PlanStore.currencyKey));
                    item.put(PlanStore.monthlyAmountKey, object.optString(PlanStore.monthlyAmountKey));
                    item.put(PlanStore.monthlyDiscountedAmountKey, object.optString(PlanStore.monthlyDiscountedAmountKey));
                    item.put(PlanStore.planDescriptionKey, object.optString(PlanStore.planDescriptionKey));
                    item.put(PlanStore.finalAmountKey, object.optString(PlanStore.finalAmountKey));
                    // Position alone decides the stored ids: index 0 is saved as the free plan and
                    // index 1 as the paid plan, so the server's order matters. With a single plan,
                    // the paid keys keep whatever they held before.
                    if(i==0){
                        prefs.putString(AppUtils.freePlanIdKey, object.optString(PlanStore.idKey));
                        prefs.putString(AppUtils.freePlanNameKey,object.optString(PlanStore.planNameKey));
                    }
                    if(i==1){
                        prefs.putString(AppUtils.paidPlanIdKey, object.optString(PlanStore.idKey));
                        prefs.putString(AppUtils.paidPlanNameKey,object.optString(PlanStore.planNameKey));
                    }




                    // features arrives as a string holding a JSON array, so it is parsed a second
                    // time. If it is absent, optString gives "", the parse throws, and the item is
                    // still added without a features entry.
                    try {
                        JSONArray planFeatures = new JSONArray(object.optString(PlanStore.featureKey));
                        List<String> features = new ArrayList<>();
                        for (int j = 0; j < planFeatures.length(); j++) {
                            features.add(planFeatures.getString(j));
                        }
                        item.put(PlanStore.featureKey, features);
                    } catch (Exception ex) {

                    }
                    items.add(item);
                }

                // planInfo stays empty when there is no current plan, so PlanStore's payment info
                // is reset to an empty map in that case.
                paymentStore.setPlans(items);
                paymentStore.setPaymentInfo(planInfo);


                callback.onEvent(message, from);
            } else {
                callback.onUpdate(message, from);

            }
        } catch (Exception e) {
            callback.onUpdate("error", from);

        }
    }

    /**
     * Replaces PlanStore's payment records with one string map per history entry. optString turns
     * absent fields into "", so an incomplete entry still appears. An empty data array stores an
     * empty list and still fires onEvent.
     */
    private void handlePaymentHistory(String response, String from) {
        try {
            JSONObject json = new JSONObject(response);
            String message = json.getString("message");
            String code = json.getString("code");
            List<HashMap<String, String>> items = new ArrayList<>();
            if (code.equals("0")) {


                JSONArray data = json.getJSONArray("data");


                for (int i = 0; i < data.length(); i++) {
                    HashMap<String, String> item = new HashMap<>();
                    JSONObject object = data.getJSONObject(i);
                    item.put(PlanStore.paymentAmountKey, object.optString(PlanStore.paymentAmountKey));
                    item.put(PlanStore.orderCurrencyKey, object.optString(PlanStore.orderCurrencyKey));
                    item.put(PlanStore.paymentDateKey, object.optString(PlanStore.paymentDateKey));
                    item.put(PlanStore.paymentOrderIdKey, object.optString(PlanStore.paymentOrderIdKey));

                    item.put(PlanStore.orderPlanNameKey, object.optString(PlanStore.orderPlanNameKey));
                    item.put(PlanStore.paymentStatusKey, object.optString(PlanStore.paymentStatusKey));
                    items.add(item);
                }

                paymentStore.setPaymentRecords(items);


                callback.onEvent(message, from);
            } else {
                callback.onUpdate(message, from);

            }
        } catch (Exception e) {
            callback.onUpdate(e.toString(), from);

        }
    }

    /**
     * Copies the order fields from data into one flat map stored as PlanStore's plan info. The
     * fields are amount, currency, plan name and description, the razorPay value, email, mobile
     * and both order ids. Missing fields become "", so only a missing data object or envelope
     * field reaches the catch.
     */
    private void handlePaymentRequest(String response, String from) {
        try {
            JSONObject json = new JSONObject(response);
            String message = json.getString("message");
            String code = json.getString("code");
            HashMap<String, String> items = new HashMap<>();
            if (code.equals("0")) {


                JSONObject data = json.getJSONObject("data");

                items.put(PlanStore.amountKey, data.optString(PlanStore.amountKey));
                items.put(PlanStore.paymentCurrencyKey, data.optString(PlanStore.paymentCurrencyKey));
                items.put(PlanStore.paymentPlanNameKey, data.optString(PlanStore.paymentPlanNameKey));
                items.put(PlanStore.razorPayKey, data.optString(PlanStore.razorPayKey));
                items.put(PlanStore.emailKey, data.optString(PlanStore.emailKey));
                items.put(PlanStore.mobileKey, data.optString(PlanStore.mobileKey));

                items.put(PlanStore.paymentPlanDescriptionKey, data.optString(PlanStore.paymentPlanDescriptionKey));
                items.put(PlanStore.appOrderIdKey, data.optString(PlanStore.appOrderIdKey));
                items.put(PlanStore.orderIdKey, data.optString(PlanStore.orderIdKey));


                paymentStore.setPlanInfo(items);


                callback.onEvent(message, from);
            } else {
                callback.onUpdate(message, from);

            }
        } catch (Exception e) {
            callback.onUpdate(e.toString(), from);

        }
    }



    /**
     * Maps each coupon onto the general OrderItem setters, several under unrelated names: country
     * goes to description, description to title, createdBy to code, and maxUsage to quantity.
     * Anything reading PlanStore's coupons must use the same mapping.
     */
    private void handlePublicCoupons(String response, String from) {
        List<OrderItem> coupons = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(response);
            String message = json.getString("message");
            String code = json.getString("code");
            if (code.equals("0")) {

                JSONArray data = json.getJSONArray("data");

                for (int i = 0; i < data.length(); i++) {
                    JSONObject object = data.getJSONObject(i);
                    OrderItem item = new OrderItem();
                    item.setId(object.optString("id"));
                    item.setName(object.optString("discountCouponCode"));
                    item.setDescription(object.optString("country"));
                    item.setTitle(object.optString("description"));
                    item.setStartDate(object.optLong("startDate"));
                    item.setEndDate(object.optLong("endDate"));
                    item.setStatus(object.optString("discountCouponType"));
                    item.setPrice(object.optDouble("discountValue"));
                    item.setPaymentId(object.optString("access"));
                    item.setQuantity(object.optInt("maxUsage"));
                    item.setSelected(object.optBoolean("active"));
                    item.setTimestamp(object.optLong("createdDateTime"));
                    item.setCode(object.optString("createdBy"));
                    item.setAddress(object.optString("updatedDateTime"));
                    item.setNote(object.optString("updatedBy"));
                    // Dates are compared as epoch milliseconds, and optLong gives 0 when a field
                    // is absent. A coupon with no endDate therefore ends at 0, "now before 0" is
                    // false, and the coupon is dropped.
                    Calendar startDate = Calendar.getInstance();
                    startDate.setTimeInMillis(item.getStartDate());
                    Calendar endDate = Calendar.getInstance();
                    endDate.setTimeInMillis(item.getEndDate());
                    Calendar date = Calendar.getInstance();
                    // only coupons valid right now are kept
                    if (date.after(startDate) && date.before(endDate)) {
                        coupons.add(item);
                    }



                }


                // The filtered list replaces the previous one even when it is empty, and this
                // happens only after every entry has parsed.
                paymentStore.setCoupons(coupons);


                callback.onEvent(message, from);
            } else {
                callback.onUpdate(message, from);

            }
        } catch (Exception e) {
            callback.onUpdate(e.toString(), from);

        }
    }

    /**
     * Only the envelope is checked and nothing is stored, so the new plan state shows up only
     * after a later fetchUserPlan reply.
     */
    private void handleUpdateBasicPlan(String response, String from) {
        try {
            JSONObject json = new JSONObject(response);
            String message = json.getString("message");
            String code = json.getString("code");
            if (code.equals("0")) {



                callback.onEvent(message, from);
            } else {
                callback.onUpdate(message, from);

            }
        } catch (Exception e) {
            callback.onUpdate(e.toString(), from);

        }
    }

    /**
     * A validated coupon becomes the applied coupon (PlanStore's selected plan) with no date check. The failure path
     * reports messageDesc, which optString turns into "" when absent.
     */
    private void handleValidateCoupon(String response, String from) {

        try {
            JSONObject json = new JSONObject(response);
            String message = json.getString("message");
            String code = json.getString("code");
            if (code.equals("0")) {

                JSONObject data = json.getJSONObject("data");

                // Uses the same field mapping as handlePublicCoupons, so an applied coupon reads
                // the same way as a listed one.
                OrderItem item = new OrderItem();
                item.setId(data.optString("id"));
                item.setName(data.optString("discountCouponCode"));
                item.setDescription(data.optString("country"));
                item.setTitle(data.optString("description"));
                item.setStartDate(data.optLong("startDate"));
                item.setEndDate(data.optLong("endDate"));
                item.setStatus(data.optString("discountCouponType"));
                item.setPrice(data.optDouble("discountValue"));
                item.setPaymentId(data.optString("access"));
                item.setQuantity(data.optInt("maxUsage"));
                item.setSelected(data.optBoolean("active"));
                item.setTimestamp(data.optLong("createdDateTime"));
                item.setCode(data.optString("createdBy"));
                item.setAddress(data.optString("updatedDateTime"));
                item.setNote(data.optString("updatedBy"));

                paymentStore.setAppliedCoupon(item);


                callback.onEvent(message, from);
            } else {
                callback.onUpdate(json.optString("messageDesc"), from);

            }
        } catch (Exception e) {
            callback.onUpdate(e.toString(), from);

        }
    }



    /**
     * Sets the callback and gives both the preferences helper and ApiClient their Context. Calling
     * it again swaps the callback for every later reply, including replies to requests already
     * sent.
     */
    public void init(EventCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        prefs.init(this.context);
        requester.init(this.context);
    }

    @Override
    public void onResponse(String response, String from) {
        // from is the tag given to requester.request. A tag that matches no case is dropped with
        // no callback at all.
        switch (from) {
            case "check_payment":
                handleCheckPayment(response, from);
                break;

            case "update_basic_plan":
                handleUpdateBasicPlan(response, from);
                break;

            case "user_plan":
                handleUserPlan(response, from);
                break;
            case "payment_history":
                handlePaymentHistory(response, from);
                break;
            case "getPublicCoupons":
                handlePublicCoupons(response, from);
                break;
            case "payment_request":
                handlePaymentRequest(response, from);
                break;
            case "validateCoupon":
                handleValidateCoupon(response, from);
                break;



        }
    }

    @Override
    public void onError(String response, String from) {
        // Requester failures skip parsing and pass the raw response text straight to onUpdate.
        callback.onUpdate(response, from);
    }

    /**
     * Posts the body from buildPaymentJson to the payment-update URL; the reply goes to
     * handleCheckPayment.
     */
    public void checkPayment (JSONObject json){
        requester.request(Request.Method.POST,AppUtils.updatePaymentResponseUrl,"check_payment",json);
    }


    /**
     * Builds {"orderId", "paymentId"}. In org.json, putting a null value removes the key, so a
     * null argument just leaves that field out.
     */
    public JSONObject buildPaymentJson(String paymentId,String orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("paymentId", paymentId);


        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Builds {"id": categoryId}; a null id leaves the object empty.
     */
    public JSONObject buildIdJson(String categoryId) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("id", categoryId);


        } catch (Exception e) {

        }
        return jsonObject;
    }


    /**
     * A GET with no body; the "payment_history" tag routes the reply to handlePaymentHistory.
     */
    public void fetchPaymentHistory (){
        requester.request(Request.Method.GET,AppUtils.paymentHistoryUrl,"payment_history",null);
    }




    /**
     * Like fetchUserPlan below, this is a GET with no body; each tag selects the matching handler
     * in onResponse.
     */
    public void fetchPublicCoupons (){
        requester.request(Request.Method.GET,AppUtils.publicCouponUrl,"getPublicCoupons",null);
    }
    public void fetchUserPlan(){
        requester.request(Request.Method.GET,AppUtils.userPlanUrl,"user_plan",null);
    }



    /**
     * This GET and submitPaymentRequest's POST share the URL and the "payment_request" tag. Both
     * replies land in handlePaymentRequest, and the later one overwrites PlanStore's plan info.
     */
    public void requestPayment (){
        requester.request(Request.Method.GET,AppUtils.initiatePaymentUrl,"payment_request",null);
    }


    /**
     * A POST with no body; only success or failure reaches the callback.
     */
    public void updateBasicPlan (){
        requester.request(Request.Method.POST,AppUtils.updateBasicPlanUrl,"update_basic_plan",null);
    }
    public void validateCoupon (String couponCode ){
        // The coupon code is appended directly to the URL, so it is sent exactly as given.
        requester.request(Request.Method.GET,AppUtils.validateCouponUrl+couponCode,"validateCoupon",null);
    }
    public void submitPaymentRequest (JSONObject jsonObject){
        requester.request(Request.Method.POST,AppUtils.initiatePaymentUrl,"payment_request",jsonObject);
    }




}
