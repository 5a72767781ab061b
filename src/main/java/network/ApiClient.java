/*
 * Sends HTTP requests through a shared Volley queue and reports every reply or failure as text to
 * one ResponseListener, along with the caller's tag so that one listener can tell calls apart.
 * init must run before any request method, because it supplies the context, the queue and the
 * preference store. request adds the stored access token when the login flag is "1" and goes
 * through refreshToken when the token is near expiry or the server answers 401.
 * handleTokenResponse saves the new tokens and user record to preferences, saveUserInfo loads that
 * record into the UserProfile singleton, and the original call is then sent again. The other
 * request methods send straight to the queue with no token handling.
 */
package network;

import android.content.Context;
import android.util.Log;

import com.calrelor.photographer.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.AppUtils;
import app.ui.PrefsHelper;

import app.model2.UserProfile;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import toolbox.SyncHelper;

public class ApiClient {
    /**
     * Shared preference singleton that holds the tokens, their expiry and refresh time, the login
     * flag and the serialized user record that the methods below read and write.
     */
    PrefsHelper preferences = PrefsHelper.getInstance();
    /**
     * Null until init runs, so adding a request to it before then fails with a
     * NullPointerException.
     */
    RequestQueue requestQueue;
    private String logTag = ApiClient.class.getSimpleName();
    /**
     * Must not be null: notifySuccess and notifyError call it without a check.
     */
    private ResponseListener listener;
    /**
     * Set by init and passed to createSslSocketFactory to open the bundled certificate resource.
     */
    private Context context;

    public ApiClient(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a TLS socket factory whose only trust anchor is the X.509 certificate stored as a raw
     * resource. The certificate goes into a fresh keystore, a default-algorithm trust manager
     * factory is initialised from that keystore, and its trust manager is wrapped to also check
     * the leaf certificate's dates. Any parse or keystore failure is thrown to the caller.
     */
    private SSLSocketFactory createSslSocketFactory(Context context) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream caInput = context.getResources().openRawResource(R.raw.calrelor_cert);
        Certificate ca = cf.generateCertificate(caInput);
        caInput.close();

        KeyStore keyStore = KeyStore.getInstance("BKS");
        // Loading from a null stream creates an empty keystore, so the bundled certificate becomes
        // the only trusted entry.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);

        SSLContext sslContext = SSLContext.getInstance("TLS");
        TrustManager[] trustManagers = wrapTrustManagers(tmf.getTrustManagers());
        // Null key managers mean no client certificate is offered, and a null random source means
        // the default one is used.
        sslContext.init(null, trustManagers, null);

        return sslContext.getSocketFactory();
    }

    /**
     * Copies the user record saved under AppUtils.userKey into the UserProfile singleton. Name,
     * email and mobile must be present: getString throws if one is missing, and the catch then
     * drops the whole update, leaving the profile unchanged. The optional keys are copied only
     * when present, so a missing one is absent from the map rather than empty.
     */
    private void saveUserInfo() {
        UserProfile userProfile = UserProfile.getInstance();
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            JSONObject jsonData = new JSONObject(preferences.getString(AppUtils.userKey));
            hashMap.put(UserProfile.nameKey, jsonData.getString(UserProfile.nameKey));
            hashMap.put(UserProfile.emailKey, jsonData.getString(UserProfile.emailKey));
            hashMap.put(UserProfile.mobileKey, jsonData.getString(UserProfile.mobileKey));
            if (jsonData.has(UserProfile.profilePicKey))
                hashMap.put(UserProfile.profilePicKey, jsonData.getString(UserProfile.profilePicKey));
            if (jsonData.has(UserProfile.deviceTokenKey))
                hashMap.put(UserProfile.deviceTokenKey, jsonData.getString(UserProfile.deviceTokenKey));
            if (jsonData.has(UserProfile.countryKey))
                hashMap.put(UserProfile.countryKey, jsonData.getString(UserProfile.countryKey));
            if (jsonData.has(UserProfile.currencyKey))
                hashMap.put(UserProfile.currencyKey, jsonData.getString(UserProfile.currencyKey));
            if (jsonData.has(UserProfile.userTimeZoneKey))
                hashMap.put(UserProfile.userTimeZoneKey, jsonData.getString(UserProfile.userTimeZoneKey));
            if (jsonData.has(UserProfile.totalAssignmentKey))
                hashMap.put(UserProfile.totalAssignmentKey, jsonData.getString(UserProfile.totalAssignmentKey));
            if (jsonData.has(UserProfile.totalLeadsKey))
                hashMap.put(UserProfile.totalLeadsKey, jsonData.getString(UserProfile.totalLeadsKey));
            userProfile.setProfile(hashMap);
        } catch (Exception e) {
            // Any failure, including missing or unparseable stored JSON, is ignored silently.
            return;
        }
    }

    /**
     * Takes the first trust manager from the factory and casts it to X509TrustManager, so the cast
     * fails for any other type. Both check methods first test the leaf certificate's validity
     * dates and then delegate to that manager. Failures are logged and rethrown, so the handshake
     * still aborts.
     */
    private TrustManager[] wrapTrustManagers(TrustManager[] trustManagers) {
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];

        return new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        try {
                            // A null or empty chain skips the date check and is passed straight to
                            // the wrapped manager.
                            if (chain != null && chain.length > 0) {
                                chain[0].checkValidity();
                            }
                            originalTrustManager.checkClientTrusted(chain, authType);
                        } catch (CertificateException e) {
                            Log.w("checkClientTrusted", e.toString());
                            throw e;
                        }

                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        try {
                            if (chain != null && chain.length > 0) {
                                chain[0].checkValidity();
                            }
                            originalTrustManager.checkServerTrusted(chain, authType);
                        } catch (CertificateException e) {
                            Log.w("checkServerTrusted", e.toString());
                            throw e;
                        }

                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        // Reports the wrapped manager's issuers, which come from the single-entry
                        // keystore.
                        return originalTrustManager.getAcceptedIssuers();
                    }
                }
        };
    }

    /**
     * Parses a token-refresh reply, and only code "0" changes any state. In that case new tokens,
     * their expiry and the current time are saved when a token object is present, and a flattened
     * user record is written under userKey and loaded into UserProfile by saveUserInfo. A missing
     * message, code or data field throws into the catch and is swallowed.
     */
    private void handleTokenResponse(JSONObject jsonObject) {
        try {
            UserProfile userProfile = UserProfile.getInstance();
            JSONObject jsonData = new JSONObject(jsonObject.toString());
            String message = jsonData.getString("message");
            String code = jsonData.getString("code");
            if (code.equals("0")) {
                JSONObject data = jsonData.getJSONObject("data");
                JSONObject userData = new JSONObject();
                if (data.has("token")) {
                    JSONObject token = data.getJSONObject("token");
                    preferences.putString(AppUtils.accessTokenKey, token.getString(AppUtils.accessTokenKey));
                    preferences.putString(AppUtils.refreshTokenKey, token.getString(AppUtils.refreshTokenKey));
                    preferences.putLong(AppUtils.accessTokenExpireKey, token.getLong(AppUtils.accessTokenExpireKey));
                    // request passes this time and the stored expiry to AppUtils.isNearExpiry.
                    preferences.putLong(AppUtils.lastTokenRefreshTimeKey, Calendar.getInstance().getTimeInMillis());
                    Log.e("TokenRefreshed", "True");
                }
                // optString turns a missing field into an empty string, so every one of these keys
                // exists in the saved record even when the reply omits it.
                userData.put(UserProfile.idKey, data.optString(UserProfile.idKey));
                userData.put(UserProfile.emailKey, data.optString(UserProfile.emailKey));
                userData.put(UserProfile.mobileKey, data.optString(UserProfile.mobileKey));
                userData.put(UserProfile.nameKey, data.optString(UserProfile.nameKey));
                userData.put(UserProfile.profilePicKey, data.optString(UserProfile.profilePicKey));
                userData.put(UserProfile.addressKey, data.optString(UserProfile.addressKey));
                userData.put(UserProfile.deviceTokenKey, data.optString(UserProfile.deviceTokenKey));
                userData.put(UserProfile.userTimeZoneKey, data.optString(UserProfile.userTimeZoneKey));
                userData.put(UserProfile.currencyKey, data.optString(UserProfile.currencyKey));
                userData.put(UserProfile.assignmentCountKey, data.optString(UserProfile.assignmentCountKey));
                userData.put(UserProfile.totalAssignmentKey, data.optString(UserProfile.totalAssignmentKey));
                userData.put(UserProfile.leadCountKey, data.optString(UserProfile.leadCountKey));
                userData.put(UserProfile.totalLeadsKey, data.optString(UserProfile.totalLeadsKey));
                // Country and currency are touched only when the reply carries a non-empty
                // country; otherwise the previously stored currency stays.
                if (!data.optString(UserProfile.countryKey).equals("")) {
                    preferences.putString("country_code", data.optString(UserProfile.countryKey));
                    userData.put(UserProfile.countryKey, preferences.getString(AppUtils.countryKey));

                    // If the country code is a key of the AppUtils.getCurrencySymbols map, its
                    // mapped symbol is stored. Otherwise the reply's own currency field is stored,
                    // which may be empty.
                    if (AppUtils.getCurrencySymbols().containsKey(data.optString(UserProfile.countryKey))) {
                        preferences.putString(AppUtils.currencyKey, AppUtils.getCurrencySymbols().get(data.optString(UserProfile.countryKey)));
                    } else {
                        preferences.putString(AppUtils.currencyKey, data.optString(UserProfile.currencyKey));
                    }
                }

                // Must be saved before saveUserInfo, which reads this preference back.
                preferences.putString(AppUtils.userKey, userData.toString());
                saveUserInfo();
            }

        } catch (Exception e) {
            return;
        }
    }

    private void notifySuccess(String body, String tag) {
        listener.onResponse(body, tag);
    }

    /**
     * Only error.toString() reaches the listener; the status code and body are not forwarded.
     */
    private void notifyError(VolleyError error, String tag) {
        listener.onError(error.toString(), tag);
    }

    /**
     * Posts the stored refresh token, then re-issues the original call through request() once the
     * refresh succeeds. A refused or failed refresh is reported as the call's own reply or error,
     * so it is not asked again. Always returns an empty string.
     */
    public String refreshToken(final int method, final String url, final String tag, final JSONObject body) {
        try {
            //---------------------REFRESH TOKEN-------------------
            JSONObject accessTokenData = new JSONObject();
            // The reply is handled by handleTokenResponse before the callback decides whether to
            // resend.
            accessTokenData.put("refreshToken", preferences.getString(AppUtils.refreshTokenKey));

            Request<JSONObject> tokenUpdateRequest = new JsonObjectRequest(Request.Method.POST, AppUtils.updateAccessTokenUrl, accessTokenData, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        handleTokenResponse(response);
                        // Code "0" means the new tokens were saved, so request builds its
                        // Authorization header from the fresh token and checks expiry again.
                        if (response.optString("code").equals("0")) {
                            request(method, url, tag, body);
                        } else {
                            notifySuccess(response.toString(), tag);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    notifyError(error, tag);
                }
            }) {

                // The refresh call carries no Authorization header; only the refresh token in the
                // body identifies the session.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json");

                    return headers;
                }

            };

            // Volley retry policy with a 10-second initial timeout and one retry, so at most two
            // attempts, and backoff multiplier 1.
            tokenUpdateRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
            requestQueue.add(tokenUpdateRequest);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return "";
    }

    /**
     * Must be called before any request: it keeps the context, takes the queue from SyncHelper and
     * initialises the shared preferences with the context.
     */
    public void init(Context context) {
        this.context = context;
        this.requestQueue = SyncHelper.getRequestQueue(context);
        preferences.init(context);
    }

    /**
     * Sends a JSON-object request using the stored token. The reply or error reaches the listener
     * under the given tag, possibly after a refresh round trip.
     */
    public void request(final int method, final String url, final String tag, final JSONObject body) {
        // Refreshes first only when the login flag is "1" and AppUtils.isNearExpiry judges the
        // stored refresh time and expiry to be close. The original call is then sent from
        // refreshToken's callback, not from here.
        if (AppUtils.isNearExpiry(preferences.getLong(AppUtils.lastTokenRefreshTimeKey), preferences.getLong(AppUtils.accessTokenExpireKey)) && preferences.getString(AppUtils.loginStatusKey).equals("1")) {
            refreshToken(method, url, tag, body);
            return;
        }
        Request<JSONObject> request = new JsonObjectRequest(method, url, body, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    notifySuccess(response.toString(), tag);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                // Errors with no network response, such as timeouts, go straight to the listener.
                // A 401 is refreshed only when it carries body data; a 401 without data falls
                // through to notifyError.
                if (response != null && response.data != null) {
                    String jsonError = new String(response.data);
                    // An expired access token is refreshed and the request retried.
                    if (response.statusCode == HttpsURLConnection.HTTP_UNAUTHORIZED) {
                        refreshToken(method, url, tag, body);
                        return;
                    }
                }
                notifyError(error, tag);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                // Logged-out calls send no Authorization header. Logged-in calls send the token
                // exactly as stored, with no scheme prefix added here.
                if (preferences.getString(AppUtils.loginStatusKey).equals("1"))
                    headers.put("Authorization", preferences.getString(AppUtils.accessTokenKey));

                return headers;
            }

        };

        // Same policy as the refresh call: a 10-second initial timeout and at most two attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        requestQueue.add(request);
    }

    /**
     * Sends a request whose reply is parsed as a JSON array, without an Authorization header or
     * token refresh, and passes the serialized array to the listener.
     */
    public void requestArray(final int method, final String url, final String tag, final JSONObject body) {
        Request<JSONArray> request = new JsonArrayRequest(method, url, null, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                try {
                    notifySuccess(response.toString(), tag);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(logTag, "volleyStringRequest Success");
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    String errorResponse = new String(response.data);
                }
                // The listener gets only the error text, not the status or body.
                notifyError(error, tag);
                Log.d(logTag, "volleyStringRequest Fail");
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        HurlStack connectionStack = new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                HttpsURLConnection connection = (HttpsURLConnection) super.createConnection(url);
                try {
                    connection.setSSLSocketFactory(createSslSocketFactory(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return connection;
            }
        };

        requestQueue.add(request);
    }

    public void requestJson(final int method, final String url, final String tag, final JSONObject body) {
        Request<JSONObject> request = new JsonObjectRequest(method, url, body, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    notifySuccess(response.toString(), tag);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(error, tag);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");

                return headers;
            }

        };

        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        requestQueue.add(request);
    }

    /**
     * Sends a form-encoded request: Volley encodes the map returned by getParams into the body for
     * methods that carry one. The reply is passed on as raw text.
     */
    public void requestStringPost(final int method, final String url, final String tag, final Map<String, String> params) {
        Request<String> volleyRequest = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    notifySuccess(response, tag);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(logTag, "volleyStringRequest Success");
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(error, tag);
                Log.d(logTag, "volleyStringRequest Fail");
                error.printStackTrace();
            }
        }) {

            // Returns an empty map, so no Content-Type or Authorization header is added beyond
            // Volley's defaults.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();

                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                return params;
            }

        };

        // 50-second initial timeout and one retry, five times the limit used by the JSON calls.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
        requestQueue.add(volleyRequest);
    }

    /**
     * Works like requestStringPost but keeps Volley's default headers; params are sent through
     * getParams in the same way.
     */
    public void requestString(final int method, final String url, final String tag, final Map<String, String> params) {
        Request<String> volleyRequest = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    notifySuccess(response, tag);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(logTag, "volleyStringRequest Success");
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    String errorResponse = new String(response.data);
                }
                notifyError(error, tag);
                Log.d(logTag, "volleyStringRequest Fail");
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return params;
            }

        };

        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
        requestQueue.add(volleyRequest);
    }
}
