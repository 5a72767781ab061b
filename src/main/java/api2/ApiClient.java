/*
 * Builds JSON request bodies and URLs for user, assignment, function, transaction, password,
 * feedback and device-info calls, hands them to one network sender, and turns the replies into
 * stored state and callback events. init must run before any request, because it installs the
 * EventCallback that every handler reports to and sets up the preferences, country picker, sender
 * and analytics with the Context. Each send method passes a tag, and onResponse uses it to pick a
 * handler. Handlers read the reply's "code" (or "success") and call onEvent on the success path or
 * onUpdate with a message otherwise, while onError forwards network failures straight to onUpdate.
 * Login, migration, token refresh and assignment fetches also write the user record, tokens and
 * assignment lists into the shared preference and store singletons, so the callback itself carries
 * only a message and the tag.
 */
package api2;

import android.content.Context;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.model2.AssignmentStore;
import app.model2.UserProfile;
import app.ui.AppUtils;
import app.ui.CountryPickerDialog;
import app.ui.PrefsHelper;
import callbacks.SyncListener;
import network.EventCallback;
import network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton that builds request bodies, sends them through one network.ApiClient and turns each
 * response into callback events. Every request carries a tag string, and onResponse routes the
 * reply by that tag, so a tag passed to requestSender must match a case label there exactly,
 * spelling included.
 */
public class ApiClient implements ResponseListener, SyncListener {

    /**
     * Shared singletons taken once, when the instance is built. Handlers write parsed assignments,
     * the user record and tokens into these stores, because the callback passes on nothing but a
     * message string and a tag.
     */
    AssignmentStore assignmentTable = AssignmentStore.getInstance();
    PrefsHelper appPreferences = PrefsHelper.getInstance();
    AnalyticsHelper analyticsTracker = AnalyticsHelper.getInstance();
    UserProfile userTable = UserProfile.getInstance();
    /**
     * Created eagerly when the class loads. The field initializers above run inside this
     * construction, so all the singleton lookups happen at that moment.
     */
    private static ApiClient instance  = new ApiClient();
    Context context;
    /**
     * The sender is built with this object as its ResponseListener, so every reply and error for
     * every tag comes back to onResponse or onError in this class.
     */
    private network.ApiClient requestSender = new network.ApiClient(this);
    /**
     * Null until init runs. Every handler and onError report through it, so it has to be set
     * before any reply can arrive.
     */
    private EventCallback callback;
    CountryPickerDialog countryHelper = CountryPickerDialog.getInstance();

    /**
     * Private so that getInstance is the only way to reach the object, and all screens share one
     * sender and one callback.
     */
    private ApiClient() {}

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * A second call replaces the callback and context, so later replies go to the newest listener.
     * The context reaches the preferences before anything else, and the country picker also
     * receives this instance.
     */
    public void init(EventCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        appPreferences.init(context);
        countryHelper.setup(context, this);
        requestSender.init(context);
        analyticsTracker.init(context);
    }

    //Method is for user registration
    public void registerUser(JSONObject jsonData){
        // The reply comes back under User_Register and goes through handleGenericResponse, which
        // stores nothing and only reports the server's message.
        String url = AppUtils.registerUrl;
        requestSender.request(Request.Method.POST,url, "User_Register", jsonData);
    }

    /**
     * Puts each argument under its server key in a fixed order. With org.json, a null argument
     * removes its key, so a null parameter is simply left out of the body. If a put fails, the
     * exception is swallowed and the object is returned with whatever keys it already holds.
     */
    public JSONObject createRegisterJson(String firstName, String lastName, String email, String mobile, String address, String country, String isEmailVerified, String googleId, String facebookId, String profilePic, String handle, String deviceToken, String password, String currency, String userTimeZone, String accessToken){
        JSONObject regJsonObj = new JSONObject();
        try {
            regJsonObj.put("firstName", firstName);
            regJsonObj.put("lastName", lastName);
            regJsonObj.put("email", email);
            regJsonObj.put("mobile", mobile);
            regJsonObj.put("address", address);
            regJsonObj.put("country", country);
            regJsonObj.put("isEmailVerified", isEmailVerified);
            regJsonObj.put("googleId", googleId);
            regJsonObj.put("facebookId", facebookId);
            regJsonObj.put("profilePic", profilePic);
            regJsonObj.put("handle", handle);
            regJsonObj.put("deviceToken", deviceToken);
            regJsonObj.put("password", password);
            regJsonObj.put("currency", currency);
            regJsonObj.put("userTimeZone", userTimeZone);
            regJsonObj.put("accessToken", accessToken);
        }
        catch (Exception e){

        }
        return regJsonObj;
    }


    //Method is for user Login
    public void loginUser(JSONObject jsonData){
        // The reply under User_Login is handled by handleUserLogin, which saves the user record
        // and the tokens into preferences before it reports success.
        String url = AppUtils.loginUrl;
        requestSender.request(Request.Method.POST,url, "User_Login", jsonData);
    }

    /**
     * Builds the body for loginUser. The password travels as given, and nothing here hashes or
     * checks it.
     */
    public JSONObject createLoginJson(String email, String password){
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("email", email);
            loginJson.put("password", password);
        }
        catch (Exception e){

        }

        return loginJson;
    }

    //Method is to migrate user
    public void migrateUser(JSONObject jsonData){
        // Sent with requestJson instead of request. The reply arrives under the tag usermigrat and
        // is parsed exactly like a login reply.
        String url = AppUtils.migrateUserUrl;
        requestSender.requestJson(Request.Method.POST,url, "usermigrat", jsonData);
    }

    //Method is to fetch user assignments
    public void getAssignments(long startDate, long endDate){
        // Both bounds are appended as decimal longs. For example, startDate 1000 and endDate 2000
        // give assignmentUrl + "?startDate=1000&endDate=2000". The reply replaces the whole
        // assignment list in the store and the saved reminders.
        String url = AppUtils.assignmentUrl +"?startDate=" + String.valueOf(startDate) + "&endDate=" + String.valueOf(endDate);
        requestSender.request(Request.Method.GET,url,"Get_Assingment",null);
    }

    //Method is to fetch a user assignment by id
    public void getAssignmentById(String id){
        // The reply is tagged Get_Assingment_By_Id, and handleGetAssignmentById stores the single
        // assignment it finds.
        String url = AppUtils.assignmentUrl +"?id=" + id;
        requestSender.request(Request.Method.GET,url,"Get_Assingment_By_Id",null);
    }

    //Method is for email Json
    public JSONObject createEmailJson(String email){
        // Wraps a single email address under the key "email". The result is empty of other fields,
        // and a failed put returns an empty object.
        JSONObject emailObj =  new JSONObject();

        try {
            emailObj.put("email", email);
        }
        catch (Exception e){

        }

        return emailObj;
    }

    //Method is to create assignment
    public void addAssignment(JSONObject assignmentJson){
        // POSTs to the bare assignment URL. onResponse logs an add event to analytics before
        // handleAddAssignment runs, whether the server accepts the assignment or not. On success
        // the store keeps the new id.
        String url = AppUtils.assignmentUrl;
        requestSender.request(Request.Method.POST,url, "Add_Assignment", assignmentJson);
    }

    //Method is to create Assignment Json
    public JSONObject createAssignmentJson(String customerName, String customerMobile, String customerEmail, String customerAddress,
                                           String assignmentAddress, String assignmentName, String assignmentDateTime, String assignmentStatus,
                                           String cp1Name, String cp1Mobile, String cp2Name, String cp2Mobile, String assignToName, String assignToHandle, String assignmentNotes, String totalAmount, String reminderBeforedays, String reminderDate, boolean oldAssignment){

        // Several parameter names differ from their JSON keys: cp1Name goes to contactPerson1Name,
        // cp2Mobile to contactPerson2Mobile and assignmentNotes to assignmentNote. Amounts and
        // reminder values are sent as strings, while oldAssignment goes as a JSON boolean.
        JSONObject assignmentJsonObj = new JSONObject();

        try{

            assignmentJsonObj.put("customerName", customerName);
            assignmentJsonObj.put("customerMobile", customerMobile);
            assignmentJsonObj.put("customerEmail", customerEmail);
            assignmentJsonObj.put("customerAddress", customerAddress);

            assignmentJsonObj.put("assignmentAddress", assignmentAddress);
            assignmentJsonObj.put("assignmentName", assignmentName);
            assignmentJsonObj.put("assignmentDateTime", assignmentDateTime);
            assignmentJsonObj.put("assignmentStatus", assignmentStatus);

            assignmentJsonObj.put("contactPerson1Name", cp1Name);
            assignmentJsonObj.put("contactPerson1Mobile", cp1Mobile);
            assignmentJsonObj.put("contactPerson2Name", cp2Name);
            assignmentJsonObj.put("contactPerson2Mobile", cp2Mobile);

            assignmentJsonObj.put("assignToName", assignToName);
            assignmentJsonObj.put("assignToHandle", assignToHandle);

            assignmentJsonObj.put("assignmentNote", assignmentNotes);

            assignmentJsonObj.put("totalAmount", totalAmount);

            assignmentJsonObj.put("reminderBeforedays", reminderBeforedays);
            assignmentJsonObj.put("reminderDate", reminderDate);

            assignmentJsonObj.put("oldAssignment", oldAssignment);
        }
        catch (Exception e){

        }

        return assignmentJsonObj;
    }

    //Method is to add function to the assignment
    public void addFunction(JSONObject functionJson, String assignmentId){
        // The assignment id becomes a path segment. For example, id "a1" gives assignmentUrl +
        // "/a1/function". The reply is reported through handleGenericResponse.
        String url = AppUtils.assignmentUrl + "/" + assignmentId + "/function";
        requestSender.request(Request.Method.POST,url, "Add_Function", functionJson);
    }

    //Method is to create function json
    public JSONObject createFunctionJson(String fName, String fDateTime, String assingTo, String assingToHandle){

        // The name goes under "assingTo" and the handle under "assignToHandle". These keys are
        // sent exactly as spelled here, and the fetch handlers read functions back through
        // AssignmentStore's own key constants.
        JSONObject functionJsonObj = new JSONObject();

        try {

            functionJsonObj.put("functionName", fName);
            functionJsonObj.put("functionDateTime", fDateTime);
            functionJsonObj.put("assingTo", assingTo);
            functionJsonObj.put("assignToHandle", assingToHandle);

        }
        catch (Exception e){

        }

        return functionJsonObj;
    }

    //Method is to add transaction to the assignment
    public void addTransaction(JSONObject transactionJson, String assignmentId){
        // The path is built like addFunction's, ending in "/transaction", and the reply goes
        // through handleGenericResponse.
        String url = AppUtils.assignmentUrl + "/" + assignmentId + "/transaction";
        requestSender.request(Request.Method.POST, url, "Add_Transaction", transactionJson);
    }

    //Method is to create transaction json
    public JSONObject createTransactionJson(String amount, String rDate, String paymentNote){
        // The amount is sent under "receivedPayment" and the date under "receivedDate". All three
        // values stay as strings in the body.
        JSONObject transactionJsonObj = new JSONObject();

        try {

            transactionJsonObj.put("receivedPayment", amount);
            transactionJsonObj.put("receivedDate", rDate);
            transactionJsonObj.put("paymentNote", paymentNote);
        }
        catch (Exception e){

        }

        return transactionJsonObj;
    }

    //Method is to check if user is in migration list
    public void checkUserMigration(JSONObject jsonData){
        // Sent with requestJson like migrateUser. Only the reply's message and code are reported,
        // under the tag checkusermigration.
        String url = AppUtils.checkMigrationUrl;
        requestSender.requestJson(Request.Method.POST,url, "checkusermigration",jsonData);
    }

    //Method is to reset user password
    public void resetPassword(JSONObject resetPasswordJson){
        // The caller builds the body. The reply is judged on "code" by handleGenericResponse.
        requestSender.request(Request.Method.POST,AppUtils.resetPasswordUrl,"Reset_Password",resetPasswordJson);
    }

    //Method is to update assignment
    public void updateAssignment(JSONObject assignmentJson, String assignmentId){
        // PUT to assignmentUrl + "/" + id. onResponse logs an update event before handling,
        // whatever the reply says.
        String url = AppUtils.assignmentUrl + "/" + assignmentId;
        requestSender.request(Request.Method.PUT,url, "Update_Assignment", assignmentJson);
    }


    //Method is to delete assignment
    public void deleteAssignment(String assignmentId){
        // A DELETE with no body. The delete event is logged in onResponse before the generic
        // handler reports the result.
        String url = AppUtils.assignmentUrl + "/" + assignmentId;
        requestSender.request(Request.Method.DELETE,url, "Delete_Assignment", null);
    }

    //Method is to update function of the assignment
    public void updateFunction(JSONObject functionJson, String assignmentId, String functionId){
        // Both ids go into the path. For example, "a1" and "f2" give assignmentUrl +
        // "/a1/function/f2".
        String url = AppUtils.assignmentUrl + "/" + assignmentId + "/function/" + functionId;
        requestSender.request(Request.Method.PUT,url, "Update_Function", functionJson);
    }

    //Method is to delete function from the assignment
    public void deleteFunction(String assignmentId, String functionId){
        String url = AppUtils.assignmentUrl + "/" + assignmentId + "/function/" + functionId;
        // Same path as updateFunction but sent as DELETE with no body.
        requestSender.request(Request.Method.DELETE, url, "Delete_Function", null);
    }

    //Method is to update transaction of the assignment
    public void updateTransaction(JSONObject transactionJson, String assignmentId, String transactionId ){
        // Path pattern assignmentUrl/assignmentId/transaction/transactionId, sent as PUT. The
        // reply goes to the generic handler.
        String url = AppUtils.assignmentUrl + "/" + assignmentId + "/transaction/" + transactionId;
        requestSender.request(Request.Method.PUT, url, "Update_Transaction", transactionJson);
    }

    //Method to send user feedback
    public void sendUserFeedback(JSONObject feedbackJson){
        // The body usually comes from createFeedbackJson. The reply is tagged user_feedback and
        // handled generically.
        requestSender.request(Request.Method.POST, AppUtils.userFeedbackUrl, "user_feedback", feedbackJson);
    }

    //Method is to create feedback json
    public JSONObject createFeedbackJson(String feedback){
        // Builds a single-field body under "feedback". A failed put returns an empty object.
        JSONObject feedbackObj =  new JSONObject();

        try {
            feedbackObj.put("feedback", feedback);
        }
        catch (Exception e){

        }

        return feedbackObj;
    }

    //Method is for forgot password
    public void forgotPassword(JSONObject jsonData){
        // The reply is judged on its "success" field rather than "code", and a failure is reported
        // with a fixed message in place of the server's text.
        String url = AppUtils.resetPasswordAuthUrl;
        requestSender.request(Request.Method.POST,url, "forgot_password", jsonData);
    }

    //Method is to create forgot password json
    public JSONObject createForgotPasswordJson(String email){
        // Builds the same one-field shape as createEmailJson, with the address under "email".
        JSONObject forgotPasswordObj =  new JSONObject();

        try {
            forgotPasswordObj.put("email", email);
        }
        catch (Exception e){

        }

        return forgotPasswordObj;
    }

    //Method is for change password
    public JSONObject createChangePasswordJson(String emailID, String oldPwd, String newPwd){
        // Builds a body with the email and both passwords. Nothing here checks that the new
        // password differs from the old one.
        JSONObject cpJson = new JSONObject();
        try {
            cpJson.put("email", emailID);
            cpJson.put("oldPassword", oldPwd);
            cpJson.put("newPassword", newPwd);

        }
        catch (Exception e){

        }

        return cpJson;
    }

    //Method to update device token
    public void updateDeviceToken(JSONObject deviceTokenJson){
        // Shares its URL with updateTimeZone and differs only in the tag. Both replies go through
        // handleGenericResponse.
        requestSender.request(Request.Method.POST, AppUtils.updateDeviceInfoUrl, "updateDeviceToken", deviceTokenJson);
    }

    //Method to create device token json
    public JSONObject createDeviceTokenJson(String deviceToken, String userTimeZone){
        // Carries both the device token and the time zone, so either update call can send the full
        // device info.
        JSONObject deviceTokenJson = new JSONObject();

        try {
            deviceTokenJson.put("deviceToken", deviceToken);
            deviceTokenJson.put("userTimeZone", userTimeZone);
        }
        catch (Exception e){

        }

        return deviceTokenJson;
    }

    //Method to update time zone
    public void updateTimeZone(JSONObject tzJsonObj){
        // Same endpoint as updateDeviceToken. The separate tag only lets the listener tell the two
        // results apart.
        requestSender.request(Request.Method.POST, AppUtils.updateDeviceInfoUrl, "updateTimeZone", tzJsonObj);
    }


    //Method is to update access Token
    public void updateToken(JSONObject tokenJson){
        // Sent with requestJson. handleUpdateToken replaces the stored access token, refresh token
        // and expiry when the reply carries a token object.
        requestSender.requestJson(Request.Method.POST,AppUtils.updateAccessTokenUrl, "updateToken", tokenJson);
    }

    /**
     * Reads the refresh token saved by the last login, migration or token refresh, so it reflects
     * the most recent of those replies.
     */
    public JSONObject createRefreshTokenJson(){
        JSONObject refreshTokenJson = new JSONObject();

        try {
            refreshTokenJson.put("refreshToken",appPreferences.getString(AppUtils.refreshTokenKey));
        }
        catch (Exception e){

        }
        return refreshTokenJson;
    }

    /**
     * Edits the totalAssignment count inside the user JSON that the login handler saved, then
     * writes the whole record back. Any failure, such as a missing user string or a count that
     * cannot be parsed, aborts before the write, so the stored record stays as it was.
     */
    public void updateAssignmentCount(boolean increaseCount){
        try {

            // Login saves counts with optString, so a count the server left out is stored as "".
            // parseInt of "" throws, and the record is then left unchanged.
            String userStr = appPreferences.getString(AppUtils.userKey);
            JSONObject userJsonObj = new JSONObject(userStr);
            int count;

            if(increaseCount){
                if(userJsonObj.has(UserProfile.totalAssignmentKey)){
                    // For example, a stored "4" becomes 5. It is written back as a number, and
                    // org.json's getString turns it back into "5" on the next call.
                    count = Integer.parseInt(userJsonObj.getString(UserProfile.totalAssignmentKey));
                    count++;
                    userJsonObj.put(UserProfile.totalAssignmentKey, count);
                }
            }
            else{
                if(userJsonObj.has(UserProfile.totalAssignmentKey)){
                    count = Integer.parseInt(userJsonObj.getString(UserProfile.totalAssignmentKey));
                    // Decrementing stops at zero, so a stored 0 stays 0 instead of going negative.
                    if(count > 0){
                        count--;
                    }

                    userJsonObj.put(UserProfile.totalAssignmentKey, count);
                }
            }

            // Reached even when the key is absent. In that case the record is re-saved without any
            // change.
            appPreferences.putString(AppUtils.userKey, userJsonObj.toString());
        }
        catch (Exception e){

        }
    }

    /**
     * Needs both "message" and "code". If either is missing, or the body is not JSON, getString
     * throws, the exception is swallowed and the listener hears nothing. For example,
     * {"code":"0","message":"Saved"} gives onEvent("Saved", tag), and any other code gives
     * onUpdate with the message. A numeric 0 also matches, because getString turns it into "0".
     */
    private void handleGenericResponse(String response, String api){
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.getString("message");
            String code = jsonObject.getString("code");

            if(code.equals("0")){
                this.callback.onEvent(msg, api);
            }
            else{
                this.callback.onUpdate(msg, api);
            }
        }
        catch (Exception e){

        }
    }

    /**
     * Only a code of "0" together with data.token changes anything. Any other code, or a reply
     * without a token, produces no callback at all. A missing data object or token field throws,
     * and the exception text is sent to onUpdate.
     */
    private void handleUpdateToken(String response, String api){
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");

            if(code.equals("0")){
                JSONObject jData = jsonObject.getJSONObject("data");

                if(jData.has("token")){
                    JSONObject jToken = jData.getJSONObject("token");
                    // The token object's fields share their names with the preference keys, so
                    // each value is read and saved under the same constant.
                    appPreferences.putString(AppUtils.accessTokenKey, jToken.getString(AppUtils.accessTokenKey));
                    appPreferences.putString(AppUtils.refreshTokenKey, jToken.getString(AppUtils.refreshTokenKey));
                    appPreferences.putLong(AppUtils.accessTokenExpireKey, jToken.getLong(AppUtils.accessTokenExpireKey));
                    // Records the device clock at the moment of storing, not a time taken from the
                    // server.
                    appPreferences.putLong(AppUtils.lastTokenRefreshTimeKey, Calendar.getInstance().getTimeInMillis());

                    // Reports the fixed word "Success" instead of the server's message.
                    callback.onEvent("Success", api);

                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            callback.onUpdate(e.toString(), api);
        }
    }

    /**
     * On code "0", builds a fresh user record from data with optString, so absent fields become
     * "", and this record replaces the stored user completely. The nested try reports a failure
     * while saving through onUpdate, but preference writes made before the failure remain. A
     * missing message, code or data object is swallowed by the outer catch, and no callback fires.
     */
    private void handleUserLogin(String response, String api){
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.getString("message");
            String code = jsonObject.getString("code");
            if(code.equals("0")){
                JSONObject jData = jsonObject.getJSONObject("data");
                JSONObject jUser = new JSONObject();

                try {
                    jUser.put(UserProfile.idKey, jData.optString(UserProfile.idKey));
                    jUser.put(UserProfile.emailKey, jData.optString(UserProfile.emailKey));
                    jUser.put(UserProfile.mobileKey, jData.optString(UserProfile.mobileKey));
                    jUser.put(UserProfile.nameKey, jData.optString(UserProfile.nameKey));
                    jUser.put(UserProfile.profilePicKey, jData.optString(UserProfile.profilePicKey));
                    jUser.put(UserProfile.addressKey, jData.optString(UserProfile.addressKey));
                    jUser.put(UserProfile.deviceTokenKey, jData.optString(UserProfile.deviceTokenKey));
                    jUser.put(UserProfile.userTimeZoneKey, jData.optString(UserProfile.userTimeZoneKey));
                    jUser.put(UserProfile.currencyKey, jData.optString(UserProfile.currencyKey));

                    jUser.put(UserProfile.assignmentCountKey, jData.optString(UserProfile.assignmentCountKey));
                    jUser.put(UserProfile.totalAssignmentKey, jData.optString(UserProfile.totalAssignmentKey));
                    jUser.put(UserProfile.leadCountKey, jData.optString(UserProfile.leadCountKey));
                    jUser.put(UserProfile.totalLeadsKey, jData.optString(UserProfile.totalLeadsKey));

                    // An empty country leaves the country and currency preferences untouched and
                    // keeps the country key out of the user record. Otherwise the raw code goes
                    // under "country_code", and the display name goes both to preferences and to
                    // the record.
                    if(!jData.optString(UserProfile.countryKey).equals("")){
                        appPreferences.putString("country_code", jData.optString(UserProfile.countryKey));
                        appPreferences.putString(AppUtils.countryKey, countryHelper.getCountryNameByCode(jData.optString(UserProfile.countryKey)));

                        jUser.put(UserProfile.countryKey, countryHelper.getCountryNameByCode(jData.optString(UserProfile.countryKey)));
                        // The currency symbol is looked up by country code. When the code is not
                        // in AppUtils.getCurrencySymbols, the currency string from the server is
                        // saved instead.
                        if(AppUtils.getCurrencySymbols().containsKey(jData.optString(UserProfile.countryKey)))
                            appPreferences.putString(AppUtils.currencyKey, AppUtils.getCurrencySymbols().get(jData.optString(UserProfile.countryKey)));
                        else
                            appPreferences.putString(AppUtils.currencyKey, jData.optString(UserProfile.currencyKey));
                    }

                    // Saved after the country step, so the record holds the country name instead
                    // of the code.
                    appPreferences.putString(AppUtils.userKey, jUser.toString());

                    // Tokens are replaced only when the reply carries a token object. Otherwise
                    // the earlier tokens stay in place.
                    if(jData.has("token")){
                        JSONObject jToken = jData.getJSONObject("token");
                        appPreferences.putString(AppUtils.accessTokenKey, jToken.getString(AppUtils.accessTokenKey));
                        appPreferences.putString(AppUtils.refreshTokenKey, jToken.getString(AppUtils.refreshTokenKey));
                        appPreferences.putLong(AppUtils.accessTokenExpireKey, jToken.getLong(AppUtils.accessTokenExpireKey));
                        appPreferences.putLong(AppUtils.lastTokenRefreshTimeKey, Calendar.getInstance().getTimeInMillis());
                    }

                    // Both flags are set only after the user and tokens are stored. onEvent comes
                    // last, so the listener finds the saved state already in place.
                    appPreferences.putBoolean(AppUtils.reminderDateAltKey, true);
                    appPreferences.putString(AppUtils.loginStatusKey, "1");

                    this.callback.onEvent(msg, api);
                } catch (Exception e) {
                    this.callback.onUpdate(e.toString(), api);
                }
            }
            else{
                this.callback.onUpdate(msg, api);
            }
        }
        catch (Exception e){

        }
    }

    /**
     * "success" is compared as text. A JSON boolean true also matches, because getString turns it
     * into "true". On any other value the server's message is dropped and USER_NOT_FOUND is
     * reported instead. A missing field throws and is swallowed, and no callback fires.
     */
    private void handleForgotPassword(String response, String api){
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.getString("message");
            String success = jsonObject.getString("success");

            if(success.equals("true")){
                this.callback.onEvent(msg, api);
            }
            else{
                this.callback.onUpdate("USER_NOT_FOUND", api);
            }
        }
        catch (Exception e){

        }
    }

    private void handleUserMigration(String response, String api){
        // A migration reply has the login shape, so it saves the user record and tokens and sets
        // the login flags exactly as a login does.
        handleUserLogin(response, api);
    }

    /**
     * Stores only the first element of "data". An empty array throws, and the failure is reported
     * to the callback.
     */
    private void handleGetAssignmentById(String response, String api){
        try {
            JSONObject assignmentJsonObj = new JSONObject(response);
            String msg = assignmentJsonObj.getString("message");
            String code = assignmentJsonObj.getString("code");

            // The map is filled and stored only on code "0". A failure code leaves the stored
            // assignment untouched.
            HashMap<String, Object> assignment = new HashMap<String, Object>();
            if(code.equals("0")){
                JSONArray jAssignments = assignmentJsonObj.getJSONArray("data");
                // Starts at zero and sums the payments of this one assignment, even when the
                // transactions key is absent.
                int receivedAmount =0;

                JSONObject jAssignment = jAssignments.getJSONObject(0);
                assignment.put(AssignmentStore.idKey, jAssignment.optString(AssignmentStore.idKey));
                assignment.put(AssignmentStore.customerNameKey, jAssignment.optString(AssignmentStore.customerNameKey));
                assignment.put(AssignmentStore.customerMobileKey, jAssignment.optString(AssignmentStore.customerMobileKey));
                assignment.put(AssignmentStore.customerEmailKey, jAssignment.optString(AssignmentStore.customerEmailKey));
                assignment.put(AssignmentStore.customerAddressKey, jAssignment.optString(AssignmentStore.customerAddressKey));
                assignment.put(AssignmentStore.assignmentAddressKey, jAssignment.optString(AssignmentStore.assignmentAddressKey));
                assignment.put(AssignmentStore.assignmentNameKey, jAssignment.optString(AssignmentStore.assignmentNameKey));
                assignment.put(AssignmentStore.assignmentDateTimeKey, jAssignment.optString(AssignmentStore.assignmentDateTimeKey));
                assignment.put(AssignmentStore.assignmentStatusKey, jAssignment.optString(AssignmentStore.assignmentStatusKey));
                assignment.put(AssignmentStore.contactPerson1NameKey, jAssignment.optString(AssignmentStore.contactPerson1NameKey));
                assignment.put(AssignmentStore.contactPerson1MobileKey, jAssignment.optString(AssignmentStore.contactPerson1MobileKey));
                assignment.put(AssignmentStore.contactPerson2NameKey, jAssignment.optString(AssignmentStore.contactPerson2NameKey));
                assignment.put(AssignmentStore.contactPerson2MobileKey, jAssignment.optString(AssignmentStore.contactPerson2MobileKey));
                assignment.put(AssignmentStore.assignToNameKey, jAssignment.optString(AssignmentStore.assignToNameKey));
                assignment.put(AssignmentStore.assignToHandleKey, jAssignment.optString(AssignmentStore.assignToHandleKey));

                // totalAmount is kept here as its raw string for display. A separate whole-number
                // copy is read below for the due calculation.
                assignment.put(AssignmentStore.totalAmountKey, jAssignment.optString(AssignmentStore.totalAmountKey));
                assignment.put(AssignmentStore.reminderBeforeDaysKey, jAssignment.optString(AssignmentStore.reminderBeforeDaysKey));
                assignment.put(AssignmentStore.reminderDateKey, jAssignment.optString(AssignmentStore.reminderDateKey));

                // A missing oldAssignment flag counts as true. optBoolean turns a present value
                // into true or false, and the strings "true" or "false" are parsed too.
                if(jAssignment.has(AssignmentStore.oldAssignmentKey))
                    assignment.put(AssignmentStore.oldAssignmentKey, jAssignment.optBoolean(AssignmentStore.oldAssignmentKey));
                else
                    assignment.put(AssignmentStore.oldAssignmentKey, true);

                String noteStr = jAssignment.optString(AssignmentStore.assignmentNoteKey);
                // optString turns a JSON null into the text "null", which is why that text is
                // mapped to "". A missing note already comes back as "".
                if(noteStr.equals("null")){
                    assignment.put(AssignmentStore.assignmentNoteKey, "");
                }
                else{
                    assignment.put(AssignmentStore.assignmentNoteKey, noteStr);
                }

                // A missing totalAmount counts as 0 and a decimal one is cut to its whole part.
                int totalAmount = jAssignment.optInt(AssignmentStore.totalAmountKey);

                // Each transaction becomes a map of strings. The list is stored even when empty,
                // so readers get an empty list instead of no key.
                List transactionList = new ArrayList();
                if(jAssignment.has(AssignmentStore.transactionsKey)) {
                    JSONArray jTransactions = jAssignment.getJSONArray(AssignmentStore.transactionsKey);

                    for (int i = 0; i < jTransactions.length(); i++) {
                        HashMap<String, String> transaction = new HashMap<String, String>();
                        JSONObject jTransaction = jTransactions.getJSONObject(i);

                        transaction.put(AssignmentStore.transactionIdKey, jTransaction.optString(AssignmentStore.transactionIdKey));
                        transaction.put(AssignmentStore.receivedPaymentKey, jTransaction.optString(AssignmentStore.receivedPaymentKey));
                        String rDateStr = jTransaction.optString(AssignmentStore.receivedDateKey);
                        try {
                            // Fall back to the assignment date when the payment has no date
                            if (rDateStr.equals("null") || rDateStr.equals("")){
                                rDateStr = jAssignment.optString(AssignmentStore.assignmentDateTimeKey);
                            }
                        }
                        catch (Exception e){

                        }

                        transaction.put(AssignmentStore.receivedDateKey, rDateStr);
                        transaction.put(AssignmentStore.paymentNoteKey, jTransaction.optString(AssignmentStore.paymentNoteKey));

                        // Each payment is read as a whole number. For example, a total of 5000 with
                        // payments of 2000 and 1500 gives received 3500 and due 1500. Payments
                        // above the total make due negative.
                        receivedAmount += jTransaction.optInt(AssignmentStore.receivedPaymentKey);

                        transactionList.add(transaction);
                    }
                }

                // Received and due are stored as Integers, while the other amount fields stay
                // strings.
                assignment.put(AssignmentStore.receivedAmountKey, receivedAmount);
                assignment.put(AssignmentStore.dueAmountKey, (totalAmount - receivedAmount));

                List assignmentFunction = new ArrayList();
                if(jAssignment.has(AssignmentStore.functionsKey)) {
                    JSONArray jFunctions = jAssignment.getJSONArray(AssignmentStore.functionsKey);

                    for (int i = 0; i < jFunctions.length(); i++) {
                        HashMap<String, String> tempFunction = new HashMap<String, String>();
                        JSONObject jFunction = jFunctions.getJSONObject(i);

                        tempFunction.put(AssignmentStore.functionIdKey, jFunction.optString(AssignmentStore.functionIdKey));
                        tempFunction.put(AssignmentStore.functionDateTimeKey, jFunction.optString(AssignmentStore.functionDateTimeKey));
                        tempFunction.put(AssignmentStore.functionNameKey, jFunction.optString(AssignmentStore.functionNameKey));
                        tempFunction.put(AssignmentStore.assingToKey, jFunction.optString(AssignmentStore.assingToKey));
                        tempFunction.put(AssignmentStore.functionAssignToHandleKey, jFunction.optString(AssignmentStore.functionAssignToHandleKey));

                        assignmentFunction.add(tempFunction);
                    }
                }

                assignment.put(AssignmentStore.transactionsKey, transactionList);
                assignment.put(AssignmentStore.functionsKey, assignmentFunction);

                // The listener is told only after the store holds the new map, so it can read the
                // assignment as soon as onEvent arrives.
                assignmentTable.setAssignment(assignment);
                this.callback.onEvent(msg, api);
            }
            else{
                this.callback.onUpdate(msg, api);
            }
        }
        catch(Exception e){
            this.callback.onUpdate(e.toString(), api);
        }
    }

    /**
     * Each entry in data is mapped field by field, the same way handleGetAssignmentById maps one.
     * The sorted list replaces the store's list and the saved reminders. An empty data array
     * stores an empty list and still reports success. One malformed entry throws, and the
     * exception text goes to onUpdate with neither store changed.
     */
    private void handleGetAssignments(String response, String api){
        try {
            JSONObject assignmentJsonObj = new JSONObject(response);
            String msg = assignmentJsonObj.getString("message");
            String code = assignmentJsonObj.getString("code");

            List<HashMap<String, Object>> assignmentList = new ArrayList<HashMap<String, Object>>();
            if(code.equals("0")){
                JSONArray jAssignments = assignmentJsonObj.getJSONArray("data");
                int receivedAmount =0;
                for(int loop=0; loop<jAssignments.length(); loop++){
                    HashMap<String, Object> assignment = new HashMap<String, Object>();

                    JSONObject jAssignment = jAssignments.getJSONObject(loop);

                    assignment.put(AssignmentStore.idKey, jAssignment.optString(AssignmentStore.idKey));
                    assignment.put(AssignmentStore.customerNameKey, jAssignment.optString(AssignmentStore.customerNameKey));
                    assignment.put(AssignmentStore.customerMobileKey, jAssignment.optString(AssignmentStore.customerMobileKey));
                    assignment.put(AssignmentStore.customerEmailKey, jAssignment.optString(AssignmentStore.customerEmailKey));
                    assignment.put(AssignmentStore.customerAddressKey, jAssignment.optString(AssignmentStore.customerAddressKey));
                    assignment.put(AssignmentStore.assignmentAddressKey, jAssignment.optString(AssignmentStore.assignmentAddressKey));
                    assignment.put(AssignmentStore.assignmentNameKey, jAssignment.optString(AssignmentStore.assignmentNameKey));
                    assignment.put(AssignmentStore.assignmentDateTimeKey, jAssignment.optString(AssignmentStore.assignmentDateTimeKey));
                    assignment.put(AssignmentStore.assignmentStatusKey, jAssignment.optString(AssignmentStore.assignmentStatusKey));
                    assignment.put(AssignmentStore.contactPerson1NameKey, jAssignment.optString(AssignmentStore.contactPerson1NameKey));
                    assignment.put(AssignmentStore.contactPerson1MobileKey, jAssignment.optString(AssignmentStore.contactPerson1MobileKey));
                    assignment.put(AssignmentStore.contactPerson2NameKey, jAssignment.optString(AssignmentStore.contactPerson2NameKey));
                    assignment.put(AssignmentStore.contactPerson2MobileKey, jAssignment.optString(AssignmentStore.contactPerson2MobileKey));
                    assignment.put(AssignmentStore.assignToNameKey, jAssignment.optString(AssignmentStore.assignToNameKey));
                    assignment.put(AssignmentStore.assignToHandleKey, jAssignment.optString(AssignmentStore.assignToHandleKey));
                    if(jAssignment.has(AssignmentStore.oldAssignmentKey))
                        assignment.put(AssignmentStore.oldAssignmentKey, jAssignment.optBoolean(AssignmentStore.oldAssignmentKey));
                    else
                        assignment.put(AssignmentStore.oldAssignmentKey, true);

                    String noteStr = jAssignment.optString(AssignmentStore.assignmentNoteKey);
                    if(noteStr.equals("null")){
                        assignment.put(AssignmentStore.assignmentNoteKey, "");
                    }
                    else{
                        assignment.put(AssignmentStore.assignmentNoteKey, noteStr);
                    }
                    // Placed after the note here, but it holds the same raw string the by-id
                    // handler stores.
                    assignment.put(AssignmentStore.totalAmountKey, jAssignment.optString(AssignmentStore.totalAmountKey));

                    assignment.put(AssignmentStore.reminderBeforeDaysKey, jAssignment.optString(AssignmentStore.reminderBeforeDaysKey));
                    assignment.put(AssignmentStore.reminderDateKey, jAssignment.optString(AssignmentStore.reminderDateKey));

                    List transactionList = new ArrayList();

                    int totalAmount = jAssignment.optInt(AssignmentStore.totalAmountKey);
                    // Reset for each assignment. Without it, the payments of earlier assignments
                    // would add to this one's received total and lower its due amount.
                    receivedAmount =0;
                    if(jAssignment.has(AssignmentStore.transactionsKey)) {
                        JSONArray jTransactions = jAssignment.getJSONArray(AssignmentStore.transactionsKey);

                        for (int i = 0; i < jTransactions.length(); i++) {
                            HashMap<String, String> transaction = new HashMap<String, String>();
                            JSONObject jTransaction = jTransactions.getJSONObject(i);

                            transaction.put(AssignmentStore.transactionIdKey, jTransaction.optString(AssignmentStore.transactionIdKey));
                            transaction.put(AssignmentStore.receivedPaymentKey, jTransaction.optString(AssignmentStore.receivedPaymentKey));
                            String rDateStr = jTransaction.optString(AssignmentStore.receivedDateKey);
                            try {
                                // Fall back to the assignment date when the payment has no date
                                if (rDateStr.equals("null") || rDateStr.equals("")) {
                                    rDateStr = jAssignment.optString(AssignmentStore.assignmentDateTimeKey);
                                }
                            } catch (Exception e) {

                            }

                            transaction.put(AssignmentStore.receivedDateKey, rDateStr);
                            transaction.put(AssignmentStore.paymentNoteKey, jTransaction.optString(AssignmentStore.paymentNoteKey));

                            // Each payment is read with optInt, so text that is not a number adds
                            // 0 to the received total.
                            receivedAmount += jTransaction.optInt(AssignmentStore.receivedPaymentKey);

                            transactionList.add(transaction);
                        }
                    }

                    assignment.put(AssignmentStore.receivedAmountKey, receivedAmount);
                    assignment.put(AssignmentStore.dueAmountKey, (totalAmount - receivedAmount));

                    List assignmentFunction = new ArrayList();

                    if(jAssignment.has(AssignmentStore.functionsKey)) {
                        JSONArray jFunctions = jAssignment.getJSONArray(AssignmentStore.functionsKey);

                        for (int i = 0; i < jFunctions.length(); i++) {
                            HashMap<String, String> tempFunction = new HashMap<String, String>();
                            JSONObject jFunction = jFunctions.getJSONObject(i);

                            tempFunction.put(AssignmentStore.functionIdKey, jFunction.optString(AssignmentStore.functionIdKey));
                            tempFunction.put(AssignmentStore.functionDateTimeKey, jFunction.optString(AssignmentStore.functionDateTimeKey));
                            tempFunction.put(AssignmentStore.functionNameKey, jFunction.optString(AssignmentStore.functionNameKey));
                            tempFunction.put(AssignmentStore.assingToKey, jFunction.optString(AssignmentStore.assingToKey));
                            tempFunction.put(AssignmentStore.functionAssignToHandleKey, jFunction.optString(AssignmentStore.functionAssignToHandleKey));

                            assignmentFunction.add(tempFunction);
                        }
                    }

                    assignment.put(AssignmentStore.transactionsKey, transactionList);
                    assignment.put(AssignmentStore.functionsKey, assignmentFunction);

                    assignmentList.add(assignment);
                }

                // The same sorted list goes to both the store and the reminder save, so both see
                // the assignments in one order.
                List<HashMap<String, Object>> assignmentByDate = AppUtils.sortEventsByDate(assignmentList);

                assignmentTable.setAssignments(assignmentByDate);
                ReminderStore.getInstance().saveReminders(assignmentByDate);
                // Called after the store and the reminders are updated, so the listener reads the
                // new list.
                this.callback.onEvent(msg, api);
            }
            else{
                this.callback.onUpdate(msg, api);
            }
        }
        catch(Exception e){
            this.callback.onUpdate(e.toString(), api);
        }
    }

    /**
     * Uses "messageDesc" in place of "message" when the reply has it, and a missing message
     * becomes "". Code "0" with a data object stores the new id and reports success. Code "0"
     * without data produces no callback.
     */
    private void handleAddAssignment(String response, String api){
        try {
            JSONObject assignmentJsonObj = new JSONObject(response);
            String msg = assignmentJsonObj.optString("message");
            if(assignmentJsonObj.has("messageDesc")){
                msg = assignmentJsonObj.optString("messageDesc");
            }

            String code = assignmentJsonObj.getString("code");
            if(code.equals("0")){
                if(assignmentJsonObj.has("data")){
                    JSONObject jAssignment = assignmentJsonObj.getJSONObject("data");
                    // The new assignment's id is kept in the store.
                    assignmentTable.setAddedAssignmentId(jAssignment.optString(AssignmentStore.idKey));

                    this.callback.onEvent(msg, api);
                }
            }
            else{
                // A failure that carries a non-empty messageDesc is reported under the tag
                // assignment_limit_reached instead of Add_Assignment. For example,
                // {"code":"1","messageDesc":"Limit"} gives onUpdate("Limit",
                // "assignment_limit_reached"). Otherwise the plain tag is used.
                if(assignmentJsonObj.has("messageDesc")){
                    if(!msg.equals("")){
                        this.callback.onUpdate(msg,"assignment_limit_reached");
                        return;
                    }
                }
                this.callback.onUpdate(msg, api);
            }
        }
        catch(Exception e){
            this.callback.onUpdate(e.toString(), api);
        }
    }

    /**
     * This handler and the ones that follow delegate to handleGenericResponse. Each stays separate
     * so a single tag's handling can change without touching the others.
     */
    private void handleAddTransaction(String response, String api){
        handleGenericResponse(response, api);
    }

    private void handleAddFunction(String response, String api){
        handleGenericResponse(response, api);
    }

    private void handleCheckUserMigration(String response, String api){
        handleGenericResponse(response, api);
    }

    private void handleResetPassword(String response, String api){
        handleGenericResponse(response, api);
    }

    private void handleUpdateAssignment(String response, String api){
        handleGenericResponse(response, api);
    }

    private void handleDeleteAssignment(String response, String api){
        handleGenericResponse(response, api);
    }

    private void handleUpdateFunction(String response, String api){
        handleGenericResponse(response, api);
    }

    private void handleDeleteFunction(String response, String api){
        handleGenericResponse(response, api);
    }

    private void handleUpdateTransaction(String response, String api){
        handleGenericResponse(response, api);
    }

    private void handleDeleteTransaction(String response, String api){
        handleGenericResponse(response, api);
    }

    private void handleUserFeedback(String response, String api){
        handleGenericResponse(response, api);
    }

    /**
     * Several tags share one handler: User_Register, updateDeviceToken and updateTimeZone all go
     * through the generic path. Analytics events for assignment add, delete and update are logged
     * before the reply is parsed, so they fire even when the server reports a failure. A tag with
     * no case falls through the switch, and the reply is dropped with no callback.
     */
    @Override
    public void onResponse(String response, String api) {
        switch (api){
            case "User_Register":
            case "updateDeviceToken":
            case "updateTimeZone":
                handleGenericResponse(response, api);
                break;
            case "updateToken":
                handleUpdateToken(response, api);
                break;
            case "User_Login":
                handleUserLogin(response, api);
                break;
            case "usermigrat":
                handleUserMigration(response, api);
                break;
            case "Get_Assingment":
                handleGetAssignments(response, api);
                break;
            case "Get_Assingment_By_Id":
                handleGetAssignmentById(response, api);
                break;
            case "Add_Assignment":
                analyticsTracker.logEvent(AppUtils.assignmentTableName, AppUtils.actionAdd);
                handleAddAssignment(response, api);
                break;
            case "Add_Transaction":
                handleAddTransaction(response, api);
                break;
            case "Add_Function":
                handleAddFunction(response, api);
                break;
            case "Delete_Assignment":
                analyticsTracker.logEvent(AppUtils.assignmentTableName, AppUtils.actionDelete);
                handleDeleteAssignment(response, api);
                break;
            case "Update_Assignment":
                analyticsTracker.logEvent(AppUtils.assignmentTableName, AppUtils.actionUpdate);
                handleUpdateAssignment(response, api);
                break;
            case "Update_Function":
                handleUpdateFunction(response, api);
                break;
            case "Delete_Function":
                handleDeleteFunction(response, api);
                break;
            case "Update_Transaction":
                handleUpdateTransaction(response, api);
                break;
            case "Delete_Transaction":
                handleDeleteTransaction(response, api);
                break;
            case "user_feedback":
                handleUserFeedback(response, api);
                break;
            case "checkusermigration":
                handleCheckUserMigration(response, api);
                break;
            case "Reset_Password":
                handleResetPassword(response, api);
                break;
            case "forgot_password":
                handleForgotPassword(response, api);
                break;
        }
    }

    /**
     * Forwards the sender's message and the original tag unchanged, so the listener gets network
     * failures through the same onUpdate channel as rejections from the server.
     */
    @Override
    public void onError(String message, String api) {
        this.callback.onUpdate(message, api);
    }

    /**
     * Country selections are ignored here. Country data reaches preferences only through the login
     * and migration replies.
     */
    @Override
    public void onCountrySelected(String name, String code, String currency) {

    }

}
