/*
 * Sends create, read, update and delete requests for leads through an ApiClient and routes each
 * asynchronous reply back by its request name. init must run before any reply arrives, because
 * every handler reports to the EventCallback it stores. onResponse picks a handler by name; the
 * handlers parse the JSON reply and report either "Success" through onEvent or a message through
 * onUpdate. A successful lead fetch replaces the shared lead list in FilterKeys and records each
 * lead id in preferences, while updateLeadCount separately adjusts the lead counter inside the
 * user JSON stored in preferences.
 */
package app.lead;

import android.content.Context;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.filter.FilterKeys;
import app.model2.AssignmentStore;
import app.model2.UserProfile;
import app.ui.AppUtils;
import app.ui.PrefsHelper;

import network.ApiClient;
import network.EventCallback;
import network.ResponseListener;

public class LeadManager implements ResponseListener {
    /**
     * Created eagerly when the class loads; requestSender below receives this same instance as its
     * response listener during construction.
     */
    private static LeadManager instance = new LeadManager();
    AssignmentStore assignmentStore = AssignmentStore.getInstance();
    private EventCallback callback;
    /** Preference holding the ids of the leads seen so far. */
    public static final String leadIdListKey = "leadIdList";
    Context context;
    /**
     * Shared store that receives the parsed lead list after a successful fetch.
     */
    FilterKeys leadStore = FilterKeys.getInstance();
    PrefsHelper prefs = PrefsHelper.getInstance();
    UserProfile userProfile = UserProfile.getInstance();
    private ApiClient requestSender = new ApiClient(this);

    /**
     * Call before sending requests: it sets the callback every handler and onError use, and gives
     * both the preferences helper and the request sender the context they need.
     */
    public void init(EventCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        this.prefs.init(context);
        this.requestSender.init(this.context);
    }


    private LeadManager() {
    }

    public static LeadManager getInstance() {
        return instance;
    }

    @Override
    public void onError(String error, String requestName) {
        // Failures reach the caller as onUpdate with the original request name, so one callback
        // can tell which request failed.
        this.callback.onUpdate(error, requestName);
    }

    @Override
    public void onResponse(String response, String requestName) {
        // Dispatch the response to the handler of the request that produced it
        switch (requestName) {
            // These names must match the strings passed by the request methods below; a reply
            // under any other name is dropped without a callback.
            case "Get_Leads":
                handleGetLeadsResponse(response, requestName);
                break;
            case "Add_Lead":
                handleAddLeadResponse(response, requestName);
                break;
            case "Delete_Lead":
                handleDeleteResponse(response, requestName);
                break;
            case "Update_Lead":
                handleUpdateResponse(response, requestName);
                break;
            default:
                break;
        }
    }

    /**
     * Only a code of "0" stores the leads and reports Success; any other code is reported through
     * onUpdate with the reply's message. The stored list is replaced as a whole, so an empty data
     * array clears it and still reports Success.
     */
    private void handleGetLeadsResponse(String response, String requestName) {
        try {
            JSONObject responseJsonObject = new JSONObject(response);
            List<HashMap<String, Object>> leads = new ArrayList<>();
            // A missing "code" field makes getString throw, which the catch below reports through
            // onUpdate as the exception text.
            if (responseJsonObject.getString("code").equals("0")) {
                JSONArray jsonArray = responseJsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject leadObj = jsonArray.getJSONObject(i);
                    HashMap<String, Object> lead = new HashMap<>();
                    // optString turns a missing field into an empty string, so every lead map
                    // holds all eleven keys.
                    lead.put(FilterKeys.idKey, leadObj.optString(FilterKeys.idKey));
                    lead.put(FilterKeys.customerNameKey, leadObj.optString(FilterKeys.customerNameKey));
                    lead.put(FilterKeys.customerMobileKey, leadObj.optString(FilterKeys.customerMobileKey));
                    lead.put(FilterKeys.customerEmailKey, leadObj.optString(FilterKeys.customerEmailKey));
                    lead.put(FilterKeys.customerAddressKey, leadObj.optString(FilterKeys.customerAddressKey));
                    lead.put(FilterKeys.leadIdKey, leadObj.optString(FilterKeys.leadIdKey));
                    lead.put(FilterKeys.totalAmountKey, leadObj.optString(FilterKeys.totalAmountKey));
                    lead.put(FilterKeys.assignmentTypeKey, leadObj.optString(FilterKeys.assignmentTypeKey));
                    lead.put(FilterKeys.statusKey, leadObj.optString(FilterKeys.statusKey));
                    lead.put(FilterKeys.leadDateKey, leadObj.optString(FilterKeys.leadDateKey));
                    lead.put(FilterKeys.assignmentDateTimeKey, leadObj.optString(FilterKeys.assignmentDateTimeKey));
                    // Runs once per lead, so each iteration reads and rewrites the stored id set.
                    rememberLead(leadObj.optString(FilterKeys.leadIdKey));
                    leads.add(lead);
                }
                // Done only after the whole array parses; if any element fails, the store keeps
                // its previous list.
                this.leadStore.setLeads(leads);
                this.callback.onEvent("Success", requestName);
            } else {
                this.callback.onUpdate(responseJsonObject.optString("message"), requestName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onUpdate(e.toString(), requestName);
        }
    }

    /**
     * Also serves update and delete replies. Code "0" reports Success; otherwise "messageDesc",
     * when present, overrides "message". For example {"code":"1","messageDesc":"Limit"} calls
     * onUpdate("Limit", "lead_limit_reached"), while a reply without messageDesc or with an empty
     * one keeps the original request name.
     */
    private void handleAddLeadResponse(String response, String requestName) {
        try {
            JSONObject responseJsonObject = new JSONObject(response);
            String messageDescription = responseJsonObject.optString("message");
            if (responseJsonObject.has("messageDesc")) {
                messageDescription = responseJsonObject.optString("messageDesc");
            }
            if (responseJsonObject.getString("code").equals("0")) {
                this.callback.onEvent("Success", requestName);
            } else if (!responseJsonObject.has("messageDesc")) {
                this.callback.onUpdate(messageDescription, requestName);
            } else if (messageDescription.equals("")) {
                this.callback.onUpdate(messageDescription, requestName);
            } else {
                this.callback.onUpdate(messageDescription, "lead_limit_reached");
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onUpdate(e.toString(), requestName);
        }
    }

    public void getLeads() {
        // Sends no body; the reply arrives later through onResponse as "Get_Leads".
        this.requestSender.request(Request.Method.GET, AppUtils.leadManagerUrl, "Get_Leads", null);
    }

    public void addLead(JSONObject leadJsonObject) {
        this.requestSender.request(Request.Method.POST, AppUtils.leadManagerUrl, "Add_Lead", leadJsonObject);
    }

    public void updateLead(String leadId, JSONObject leadJsonObject) {
        // The id is appended straight onto the base URL with no separator added, so the base URL's
        // ending decides the final path.
        this.requestSender.request(Request.Method.PUT, AppUtils.leadManagerUrl + leadId, "Update_Lead", leadJsonObject);
    }

    public void deleteLead(String leadId) {
        // Like updateLead, the target is the base URL followed directly by the id, and the reply
        // is handled as "Delete_Lead".
        this.requestSender.request(Request.Method.DELETE, AppUtils.leadManagerUrl + leadId, "Delete_Lead", null);
    }

    private void handleUpdateResponse(String response, String requestName) {
        handleAddLeadResponse(response, requestName);
    }

    private void handleDeleteResponse(String response, String requestName) {
        handleAddLeadResponse(response, requestName);
    }

    /**
     * Builds the request body for addLead or updateLead using literal key names; dateTime is
     * stored as "assignmentDateTime" and no id is included. A failing put is ignored, so the
     * returned object may be partial.
     */
    public JSONObject buildLeadJson(String customerName, String customerEmail, String customerMobile, String address,
                                    String totalAmount, String assignmentType, String dateTime, String leadDate,
                                    String status) {
        JSONObject leadJsonObject = new JSONObject();
        try {
            leadJsonObject.put("customerName", customerName);
            leadJsonObject.put("customerMobile", customerMobile);
            leadJsonObject.put("assignmentDateTime", dateTime);
            leadJsonObject.put("customerEmail", customerEmail);
            leadJsonObject.put("customerAddress", address);
            leadJsonObject.put("totalAmount", totalAmount);
            leadJsonObject.put("leadDate", leadDate);
            leadJsonObject.put("assignmentType", assignmentType);
            leadJsonObject.put("status", status);
        } catch (Exception e) {
        }
        return leadJsonObject;
    }

    /**
     * Reads the user JSON saved under userKey and parses its totalLeads value as an integer.
     * Adding turns 3 into 4; removing turns 3 into 2 but leaves 0 at 0. If the key is absent the
     * JSON is written back unchanged, and any parse or preference failure leaves the stored value
     * untouched.
     */
    public void updateLeadCount(boolean added) {
        try {
            JSONObject userJson = new JSONObject(this.prefs.getString(AppUtils.userKey));
            if (added) {
                if (userJson.has(UserProfile.totalLeadsKey)) {
                    userJson.put(UserProfile.totalLeadsKey, Integer.parseInt(userJson.getString(UserProfile.totalLeadsKey)) + 1);
                }
            } else if (userJson.has(UserProfile.totalLeadsKey)) {
                int leads = Integer.parseInt(userJson.getString(UserProfile.totalLeadsKey));
                if (leads > 0) {
                    leads--;
                }
                userJson.put(UserProfile.totalLeadsKey, leads);
            }
            this.prefs.putString(AppUtils.userKey, userJson.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Re-initialises preferences when a context is known, then merges leadId into the stored id
     * collection; an id already present is not added again, and any failure is swallowed so the
     * caller's parsing continues.
     */
    public void rememberLead(String leadId) {
        try {
            if (this.context != null) {
                this.prefs.init(this.context);
            }
            ArrayList<String> leadIds = new ArrayList<>();
            // The stored collection may be absent, in which case the list starts empty.
            if (this.prefs.getStringSet(leadIdListKey) != null) leadIds.addAll(this.prefs.getStringSet(leadIdListKey));
            if (!leadIds.contains(leadId)) {
                leadIds.add(leadId);
            }
            this.prefs.putStringSet(leadIdListKey, leadIds);
        } catch (Exception e) {
        }
    }
}
