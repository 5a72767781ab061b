// Stand-in for the app's own backend (user, assignment, lead, plan, coupon and payment API, WordPress posts, video search): an in-memory HTTP server on 127.0.0.1 for tests and local runs.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves every call the app makes under the base URL that app.ui.AppUtils reads from the system
 * property {@link #BASE_URL_PROPERTY}. Replies use the {code, message, data} envelope; a call
 * with an unknown or expired access token gets HTTP 401 with a body, one without a token 403.
 * Everything sent is kept in memory for the run. {@link #start()} must run before AppUtils is
 * first loaded, since AppUtils builds its URLs once.
 */
public class Backend {
    public static final String BASE_URL_PROPERTY = "photographer.baseUrl";
    /** Path of the call with which the billing stand-in records a captured payment for an order. */
    public static final String CAPTURE_PATH = "billing/capture";
    static final String EXPIRE_PATH = "test/expire-tokens";
    static final String PLAN_END_PATH = "test/plan-end";
    static final long ACCESS_TOKEN_LIFETIME_MS = 60L * 60 * 1000;
    static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static String baseUrl;

    private HttpServer server;
    private int seq = 100;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, Long> accessExpiry = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, List<JSONObject>> assignments = new HashMap<>();
    private final Map<String, List<JSONObject>> leads = new HashMap<>();
    private final Map<String, List<JSONObject>> paymentHistory = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final List<JSONObject> plans = new ArrayList<>();
    private final List<JSONObject> coupons = new ArrayList<>();
    private final List<JSONObject> posts = new ArrayList<>();
    private final List<JSONObject> videos = new ArrayList<>();

    /**
     * Starts the server once per class loader on a free port of 127.0.0.1 and sets the base-URL
     * property to it; returns the base URL. If AppUtils was already loaded with another address,
     * the server listens there instead.
     */
    public static synchronized String start() {
        if (baseUrl != null) return baseUrl;
        try {
            Backend backend = new Backend();
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            if (System.getProperty(BASE_URL_PROPERTY) == null) {
                System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.server.getAddress().getPort() + "/");
            }
            baseUrl = app.ui.AppUtils.apiBaseUrl;
            int port = URI.create(baseUrl).getPort();
            if (port != backend.server.getAddress().getPort()) {
                backend.server.stop(0);
                try {
                    backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                } catch (BindException e) {
                    // Another class loader of this JVM already serves that address.
                    return baseUrl;
                }
            }
            backend.seed();
            backend.server.createContext("/", backend::handle);
            backend.server.start();
            return baseUrl;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Test control: makes every access token issued so far expired, as after its lifetime has
     * passed. Sent over HTTP, since the server may run in another class loader of this JVM.
     */
    public static void expireAccessTokens() throws IOException {
        control(EXPIRE_PATH);
    }

    /** Test control: moves the end date of one user's plan (into the past, or a few days ahead), over HTTP as above. */
    public static void setPlanEnd(String email, long endDate) throws IOException {
        control(PLAN_END_PATH + "?email=" + java.net.URLEncoder.encode(email, "UTF-8") + "&endDate=" + endDate);
    }

    private static void control(String path) throws IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(start() + path).openConnection();
        connection.setRequestMethod("POST");
        if (connection.getResponseCode() != 200) throw new IOException(path + " refused");
        connection.disconnect();
    }

    private void seed() throws Exception {
        plans.add(plan("1", "Basic", "0", "0", "0", 10, 5, "Free plan"));
        plans.add(plan("2", "Premium", "499", "399", "399", 1000, 1000, "Monthly plan"));
        long now = System.currentTimeMillis();
        coupons.add(coupon("C1", "WELCOME20", "PERCENTAGE", 20, now - DAY_MS, now + 30 * DAY_MS, "public"));
        coupons.add(coupon("C2", "FLAT100", "FLAT", 100, now - DAY_MS, now + 30 * DAY_MS, "private"));
        coupons.add(coupon("C3", "OLD50", "PERCENTAGE", 50, now - 60 * DAY_MS, now - 30 * DAY_MS, "public"));
        posts.add(post(1, "Blog", "Lighting for portraits", "<p>Use the window light.</p><div>share</div>", ""));
        JSONObject lens = post(2, "Blog", "Choosing a lens", "<p>Prime or zoom.</p><div>share</div>", "");
        put(lens, "post_btn_title", "Shop lenses");
        put(lens, "post_btn_url", baseUrl + "shop/lenses");
        put(lens, "company_title", "Lens Co");
        posts.add(lens);
        JSONObject expo = post(3, "Events", "Wedding expo", "<p>Meet the studios.</p><hr>details",
                "[{\"name\":\"Lens Co\",\"logo_url\":\"http://127.0.0.1/logo.png\",\"url\":\"http://127.0.0.1/lens\"}]");
        put(expo, "register_event", baseUrl + "expo/register");
        put(expo, "event_organised_by", "[{\"name\":\"Studio Guild\",\"logo_url\":\"" + baseUrl + "guild.png\",\"url\":\"" + baseUrl + "guild\"}]");
        put(expo, "featured_images", "[\"" + baseUrl + "wp-content/uploads/3.png\",\"" + baseUrl + "wp-content/uploads/3b.png\"]");
        posts.add(expo);
        JSONObject news = post(4, "News", "Site update", "<p>New look.</p>", "");
        for (String field : new String[]{"event_sponcered_by", "event_organised_by", "featured_images"}) put(news, field, JSONObject.NULL);
        posts.add(news);
        videos.add(video("v1", "Posing basics", "Five poses for couples", "2024-03-01T10:00:00Z"));
        videos.add(video("v2", "Edit in ten minutes", "A quick colour grade", "2024-04-01T10:00:00Z"));
        videos.add(video("v3", "Channel trailer", "", "2024-01-01T10:00:00Z"));
    }

    private JSONObject plan(String id, String name, String monthly, String discounted, String fin, int assignmentLimit, int leadLimit, String description) {
        JSONObject plan = new JSONObject();
        put(plan, "id", id);
        put(plan, "planName", name);
        put(plan, "country", "India");
        put(plan, "countryCode", "IN");
        put(plan, "currency", "INR");
        put(plan, "monthlyAmount", monthly);
        put(plan, "monthlyDisscountedAmount", discounted);
        put(plan, "finalAmount", fin);
        put(plan, "planDescription", description);
        put(plan, "assignmentLimit", assignmentLimit);
        put(plan, "leadLimit", leadLimit);
        put(plan, "feature", new JSONArray().put(assignmentLimit + " assignments").put(leadLimit + " leads").toString());
        return plan;
    }

    private JSONObject coupon(String id, String code, String type, double value, long start, long end, String access) {
        JSONObject coupon = new JSONObject();
        put(coupon, "id", id);
        put(coupon, "discountCouponCode", code);
        put(coupon, "country", "IN");
        put(coupon, "description", value + (type.equals("FLAT") ? " off" : "% off"));
        put(coupon, "startDate", start);
        put(coupon, "endDate", end);
        put(coupon, "discountCouponType", type);
        put(coupon, "discountValue", value);
        put(coupon, "access", access);
        put(coupon, "maxUsage", 100);
        put(coupon, "active", true);
        put(coupon, "createdDateTime", start);
        put(coupon, "createdBy", "admin");
        put(coupon, "updatedDateTime", String.valueOf(start));
        put(coupon, "updatedBy", "admin");
        return coupon;
    }

    private JSONObject post(int id, String term, String title, String content, String sponsors) throws Exception {
        JSONObject post = new JSONObject();
        put(post, "id", id);
        put(post, "date", "2024-05-0" + id + "T09:00:00");
        put(post, "register_event", "");
        put(post, "geolocation_lat", "19.07");
        put(post, "geolocation_long", "72.87");
        put(post, "tp_event_date_start", "2024-06-0" + id);
        put(post, "tp_event_date_end", "2024-06-0" + id);
        put(post, "tp_event_time_start", "10:00");
        put(post, "tp_event_time_end", "18:00");
        put(post, "event_contact_number", "9000000000");
        put(post, "post_btn_url", "");
        put(post, "post_btn_title", "");
        put(post, "company_title", "");
        put(post, "event_address", "Hall " + id);
        put(post, "event_sponcered_by", sponsors);
        put(post, "event_organised_by", "");
        put(post, "featured_images", "[]");
        for (String counter : new String[]{"user_count", "post_view_count", "register_click_count", "organizers_click_count", "sponcers_click_event"}) {
            put(post, counter, 0);
        }
        put(post, "title", new JSONObject().putOpt("rendered", title));
        put(post, "guid", new JSONObject().putOpt("rendered", "?p=" + id));
        put(post, "content", new JSONObject().putOpt("rendered", content));
        put(post, "term", term);
        return post;
    }

    private JSONObject video(String id, String title, String description, String publishedAt) {
        JSONObject video = new JSONObject();
        put(video, "videoId", id);
        put(video, "title", title);
        put(video, "description", description);
        put(video, "publishedAt", publishedAt);
        return video;
    }

    // ------------------------------------------------------------------ transport

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String body = readBody(exchange.getRequestBody());
            reply = route(exchange.getRequestMethod(), path, query, body, exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (Exception e) {
            reply = new Reply(500, envelope("1", "Server error: " + e, null).toString());
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
        }
        exchange.close();
    }

    private static final class Reply {
        final int status;
        final String body;
        final String type;

        Reply(int status, String body) {
            this(status, body, "application/json; charset=utf-8");
        }

        Reply(int status, String body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private Reply route(String method, String path, Map<String, String> query, String body, String auth) throws Exception {
        if (path.startsWith("wp-json/wp/v2/posts")) return posts(method, path, query, body);
        if (path.equals("youtube/v3/search")) return videoSearch(query);
        if (path.equals("contact")) {
            return new Reply(200, "<html><body><h1>Contact us</h1><p>support@localhost</p></body></html>", "text/html; charset=utf-8");
        }
        if (path.equals(CAPTURE_PATH) && method.equals("POST")) return capture(new JSONObject(body));
        if (path.equals(EXPIRE_PATH) && method.equals("POST")) {
            for (String token : accessExpiry.keySet()) accessExpiry.put(token, 0L);
            return ok("Access tokens expired", null);
        }
        if (path.equals(PLAN_END_PATH) && method.equals("POST")) {
            JSONObject plan = users.get(query.get("email")).optJSONObject("plan");
            if (plan == null) return new Reply(404, envelope("1", "No plan", null).toString());
            put(plan, "endDate", Long.parseLong(query.get("endDate")));
            return ok("Plan end moved", null);
        }
        JSONObject json = body.isEmpty() ? new JSONObject() : new JSONObject(body);
        switch (path) {
            case "api/user/register":
                return register(json);
            case "api/user/login":
                return login(json);
            case "api/user/migrate":
                return migrate(json);
            case "api/user/checkmigration":
                return users.containsKey(json.optString("email")) ? ok("User exists", null) : fail("User not found", null);
            case "api/user/token":
                return refresh(json);
            case "api/user/forgotpassword":
                boolean known = users.containsKey(json.optString("email"));
                return json(new JSONObject().put("success", known)
                        .put("message", known ? "A reset link has been sent to your email" : "User not found"));
        }
        if (!path.startsWith("api/")) return new Reply(404, envelope("1", "Not found", null).toString());
        if (auth == null || auth.isEmpty()) return new Reply(403, envelope("1", "Login required", null).toString());
        String email = accessTokens.get(auth);
        if (email == null || accessExpiry.get(auth) < System.currentTimeMillis()) {
            return new Reply(401, envelope("1", "Access token expired", null).toString());
        }
        JSONObject user = users.get(email);
        if (path.equals("api/user/resetpassword")) return resetPassword(user, json);
        if (path.equals("api/user/feedback")) {
            feedback.add(json.put("email", email));
            return ok("Feedback received", null);
        }
        if (path.equals("api/user/deviceinfo")) {
            put(user, "deviceToken", json.optString("deviceToken"));
            put(user, "userTimeZone", json.optString("userTimeZone"));
            return ok("Device info updated", null);
        }
        if (path.equals("api/assignment") || path.startsWith("api/assignment/")) return assignment(user, method, path, query, json);
        if (path.equals("api/lead") || path.startsWith("api/lead/")) return lead(user, method, path, json);
        if (path.equals("api/plan/user")) return userPlan(user);
        if (path.equals("api/plan/basic")) {
            setPlan(user, plans.get(0), 365 * DAY_MS);
            return ok("Basic plan activated", null);
        }
        if (path.equals("api/payment/history")) return ok("Success", new JSONArray(list(paymentHistory, email)));
        if (path.equals("api/payment/request")) return paymentRequest(user, json);
        if (path.equals("api/payment/verify")) return verify(user, json);
        if (path.equals("api/coupon/public")) {
            JSONArray data = new JSONArray();
            for (JSONObject coupon : coupons) if (coupon.getString("access").equals("public")) data.put(coupon);
            return ok("Success", data);
        }
        if (path.startsWith("api/coupon/validate/")) {
            JSONObject coupon = findCoupon(path.substring("api/coupon/validate/".length()));
            if (coupon == null) return fail("Invalid coupon", "This coupon code is not valid");
            return ok("Coupon applied", coupon);
        }
        return new Reply(404, envelope("1", "Not found", null).toString());
    }

    // ------------------------------------------------------------------ users and tokens

    private Reply register(JSONObject json) {
        String email = json.optString("email");
        if (email.isEmpty() || json.optString("password").isEmpty()) return fail("Email and password are required", null);
        if (users.containsKey(email)) return fail("User already exists", null);
        JSONObject user = new JSONObject();
        put(user, "id", nextId());
        for (String key : new String[]{"email", "mobile", "address", "country", "currency", "userTimeZone", "profilePic", "deviceToken", "password", "handle"}) {
            put(user, key, json.optString(key));
        }
        put(user, "name", (json.optString("firstName") + " " + json.optString("lastName")).trim());
        users.put(email, user);
        return ok("User registered successfully", null);
    }

    private Reply login(JSONObject json) throws Exception {
        JSONObject user = users.get(json.optString("email"));
        if (user == null || !user.getString("password").equals(json.optString("password"))) {
            return fail("Invalid email or password", null);
        }
        return ok("Login successful", userData(user, issueTokens(user, null)));
    }

    private Reply migrate(JSONObject json) throws Exception {
        String email = json.optString("email");
        if (!users.containsKey(email)) {
            register(json);
            put(users.get(email), "password", decrypt(email, json.optString("password")));
            JSONArray old = json.optJSONArray("assignments");
            for (int i = 0; old != null && i < old.length(); i++) {
                JSONObject from = old.getJSONObject(i);
                JSONObject assignment = new JSONObject();
                put(assignment, "id", nextId());
                put(assignment, "customerName", from.optString("customerName"));
                put(assignment, "customerMobile", from.optString("customerMobile"));
                put(assignment, "customerEmail", from.optString("customerEmail"));
                put(assignment, "customerAddress", from.optString("customerAddress"));
                put(assignment, "assignmentName", from.optString("eventName"));
                put(assignment, "assignmentAddress", from.optString("eventAddress"));
                put(assignment, "assignmentDateTime", millis(from.optString("eventDate"), from.optString("eventTime")));
                put(assignment, "assignmentStatus", from.optString("eventStatus"));
                put(assignment, "totalAmount", String.valueOf(from.optInt("totalAmount")));
                put(assignment, "oldAssignment", true);
                JSONArray transactions = new JSONArray();
                JSONArray oldTransactions = from.optJSONArray("transactions");
                for (int j = 0; oldTransactions != null && j < oldTransactions.length(); j++) {
                    JSONObject t = oldTransactions.getJSONObject(j);
                    transactions.put(new JSONObject().put("id", nextId()).put("receivedPayment", String.valueOf(t.optInt("receivedPayment")))
                            .put("receivedDate", t.optString("receivedDate")).put("paymentNote", ""));
                }
                put(assignment, "transactions", transactions);
                JSONArray functions = new JSONArray();
                JSONArray subEvents = from.optJSONArray("subEvents");
                for (int j = 0; subEvents != null && j < subEvents.length(); j++) {
                    JSONObject e = subEvents.getJSONObject(j);
                    functions.put(new JSONObject().put("id", nextId()).put("functionName", e.optString("subEventName"))
                            .put("functionDateTime", millis(e.optString("subEventDate"), e.optString("subEventTime")))
                            .put("assingTo", e.optString("assingTo")).put("assignToHandle", e.optString("assigntoHandle")));
                }
                put(assignment, "functions", functions);
                list(assignments, email).add(assignment);
            }
        }
        JSONObject user = users.get(email);
        return ok("User migrated", userData(user, issueTokens(user, null)));
    }

    /** A legacy "d-M-yyyy" date with its time, in the milliseconds that every other call stores. */
    private static String millis(String date, String time) {
        for (String pattern : new String[]{"d-M-yyyy hh:mm a", "d-M-yyyy HH:mm", "d-M-yyyy"}) {
            try {
                return String.valueOf(new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date + " " + time).getTime());
            } catch (ParseException ignored) {
            }
        }
        return date;
    }

    /**
     * The migration protocol's password: Base64 of a 16-byte IV and AES/CBC cipher text, keyed by the first 16 bytes
     * of the SHA-256 of the email. A password that is not in that form was sent as typed.
     */
    private static String decrypt(String email, String password) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(email.getBytes(StandardCharsets.UTF_8));
            byte[] data = Base64.getDecoder().decode(password);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return password;
        }
    }

    private Reply refresh(JSONObject json) throws Exception {
        String email = refreshTokens.get(json.optString("refreshToken"));
        if (email == null) return fail("Invalid refresh token", null);
        JSONObject user = users.get(email);
        return ok("Token refreshed", userData(user, issueTokens(user, json.optString("refreshToken"))));
    }

    private Reply resetPassword(JSONObject user, JSONObject json) {
        if (!user.optString("email").equals(json.optString("email")) || !user.optString("password").equals(json.optString("oldPassword"))) {
            return fail("Old password is incorrect", null);
        }
        put(user, "password", json.optString("newPassword"));
        return ok("Password changed", null);
    }

    /** A new access token; the refresh token stays valid for the run. accessTokenExpire is the lifetime in seconds. */
    private JSONObject issueTokens(JSONObject user, String refresh) {
        String access = UUID.randomUUID().toString();
        if (refresh == null) refresh = UUID.randomUUID().toString();
        long expiresAt = System.currentTimeMillis() + ACCESS_TOKEN_LIFETIME_MS;
        accessTokens.put(access, user.optString("email"));
        accessExpiry.put(access, expiresAt);
        refreshTokens.put(refresh, user.optString("email"));
        JSONObject token = new JSONObject();
        put(token, "accessToken", access);
        put(token, "refreshToken", refresh);
        put(token, "accessTokenExpire", ACCESS_TOKEN_LIFETIME_MS / 1000);
        return token;
    }

    /** The user fields the app reads on login, migration and refresh, with the counts computed from what is stored. */
    private JSONObject userData(JSONObject user, JSONObject token) {
        JSONObject data = new JSONObject();
        for (String key : new String[]{"id", "email", "mobile", "name", "profilePic", "address", "deviceToken", "userTimeZone", "currency", "country"}) {
            put(data, key, user.optString(key));
        }
        String email = user.optString("email");
        put(data, "assignmentCount", String.valueOf(list(assignments, email).size()));
        put(data, "totalAssignment", String.valueOf(list(assignments, email).size()));
        put(data, "leadCount", String.valueOf(list(leads, email).size()));
        put(data, "totalLeads", String.valueOf(list(leads, email).size()));
        put(data, "token", token);
        return data;
    }

    // ------------------------------------------------------------------ assignments and leads

    private Reply assignment(JSONObject user, String method, String path, Map<String, String> query, JSONObject json) throws Exception {
        List<JSONObject> mine = list(assignments, user.optString("email"));
        String[] parts = path.split("/");
        if (parts.length == 2) {
            if (method.equals("GET")) {
                JSONArray data = new JSONArray();
                for (JSONObject a : mine) {
                    if (query.containsKey("id") ? a.optString("id").equals(query.get("id")) : inRange(a, query)) data.put(a);
                }
                return ok("Success", data);
            }
            if (method.equals("POST")) {
                int limit = planOf(user).optInt("assignmentLimit");
                if (mine.size() >= limit) {
                    return fail("Limit reached", "You have used all " + limit + " assignments of your plan. Upgrade to add more.");
                }
                if (!isWhole(json.optString("totalAmount"))) return fail("totalAmount must be a whole number", null);
                JSONObject assignment = copy(json);
                put(assignment, "id", nextId());
                put(assignment, "transactions", new JSONArray());
                put(assignment, "functions", new JSONArray());
                mine.add(assignment);
                return ok("Assignment added", new JSONObject().put("id", assignment.getString("id")));
            }
        }
        JSONObject assignment = find(mine, parts[2]);
        if (assignment == null) return fail("Assignment not found", null);
        if (parts.length == 3) {
            if (method.equals("DELETE")) {
                mine.remove(assignment);
                return ok("Assignment deleted", null);
            }
            if (!isWhole(json.optString("totalAmount"))) return fail("totalAmount must be a whole number", null);
            merge(assignment, json);
            return ok("Assignment updated", null);
        }
        boolean isFunction = parts[3].equals("function");
        JSONArray items = assignment.getJSONArray(isFunction ? "functions" : "transactions");
        if (!isFunction && !method.equals("DELETE") && !isWhole(json.optString("receivedPayment"))) {
            return fail("receivedPayment must be a whole number", null);
        }
        String what = isFunction ? "Function" : "Transaction";
        if (parts.length == 4 && method.equals("POST")) {
            JSONObject item = copy(json);
            put(item, "id", nextId());
            items.put(item);
            return ok(what + " added", null);
        }
        for (int i = 0; parts.length == 5 && i < items.length(); i++) {
            if (items.getJSONObject(i).optString("id").equals(parts[4])) {
                if (method.equals("DELETE")) {
                    items.remove(i);
                    return ok(what + " deleted", null);
                }
                merge(items.getJSONObject(i), json);
                return ok(what + " updated", null);
            }
        }
        return fail(what + " not found", null);
    }

    private Reply lead(JSONObject user, String method, String path, JSONObject json) throws Exception {
        List<JSONObject> mine = list(leads, user.optString("email"));
        String id = path.length() > "api/lead/".length() ? path.substring("api/lead/".length()) : "";
        if (id.isEmpty() && method.equals("GET")) {
            return ok("Success", new JSONArray(mine));
        }
        if (id.isEmpty() && method.equals("POST")) {
            int limit = planOf(user).optInt("leadLimit");
            if (mine.size() >= limit) {
                return fail("Limit reached", "You have used all " + limit + " leads of your plan. Upgrade to add more.");
            }
            JSONObject lead = copy(json);
            String leadId = nextId();
            put(lead, "id", leadId);
            put(lead, "leadId", leadId);
            mine.add(lead);
            return ok("Lead added", null);
        }
        JSONObject lead = find(mine, id);
        if (lead == null) return fail("Lead not found", null);
        if (method.equals("DELETE")) {
            mine.remove(lead);
            return ok("Lead deleted", null);
        }
        merge(lead, json);
        return ok("Lead updated", null);
    }

    private static boolean inRange(JSONObject assignment, Map<String, String> query) {
        try {
            long at = Long.parseLong(assignment.optString("assignmentDateTime"));
            return at >= Long.parseLong(query.get("startDate")) && at <= Long.parseLong(query.get("endDate"));
        } catch (Exception e) {
            return !query.containsKey("startDate");
        }
    }

    // ------------------------------------------------------------------ plans, coupons and payments

    /** The user's active plan, or the free plan when none is active. */
    private JSONObject planOf(JSONObject user) {
        JSONObject details = user.optJSONObject("plan");
        if (details != null && details.optLong("endDate") > System.currentTimeMillis()) {
            for (JSONObject plan : plans) if (plan.optString("id").equals(details.optString("planId"))) return plan;
        }
        return plans.get(0);
    }

    private void setPlan(JSONObject user, JSONObject plan, long duration) {
        long now = System.currentTimeMillis();
        JSONObject current = user.optJSONObject("plan");
        long start = now;
        if (current != null && current.optString("planId").equals(plan.optString("id")) && current.optLong("endDate") > now) {
            start = current.optLong("endDate");
        }
        JSONObject details = new JSONObject();
        put(details, "planId", plan.optString("id"));
        put(details, "planName", plan.optString("planName"));
        put(details, "country", plan.optString("country"));
        put(details, "planStatus", "ACTIVE");
        put(details, "startDate", String.valueOf(current != null && start > now ? current.optLong("startDate") : now));
        put(details, "endDate", start + duration);
        put(user, "plan", details);
    }

    private Reply userPlan(JSONObject user) throws Exception {
        JSONObject details = user.optJSONObject("plan");
        JSONObject data = new JSONObject();
        // The plan is kept after its end date has passed; the app decides expiry from that date.
        data.put("userPlanDetails", details != null ? details : JSONObject.NULL);
        data.put("availablePlans", new JSONArray(plans));
        return ok("Success", data);
    }

    private JSONObject findCoupon(String code) {
        long now = System.currentTimeMillis();
        for (JSONObject coupon : coupons) {
            if ((coupon.optString("discountCouponCode").equalsIgnoreCase(code) || coupon.optString("id").equals(code))
                    && coupon.optLong("startDate") < now && now < coupon.optLong("endDate")) {
                return coupon;
            }
        }
        return null;
    }

    private Reply paymentRequest(JSONObject user, JSONObject json) throws Exception {
        JSONObject plan = plans.get(1);
        double price = Double.parseDouble(plan.getString("finalAmount"));
        String couponId = json.optString("id");
        if (!couponId.isEmpty()) {
            JSONObject coupon = findCoupon(couponId);
            if (coupon == null) return fail("Invalid coupon", "This coupon code is not valid");
            double value = coupon.getDouble("discountValue");
            price = coupon.getString("discountCouponType").toLowerCase().contains("percent") ? price * (100 - value) / 100 : price - value;
            price = Math.max(price, 0);
        }
        String appOrderId = nextId();
        JSONObject order = new JSONObject();
        put(order, "amount", String.valueOf(Math.round(price * 100)));
        put(order, "currency", plan.getString("currency"));
        put(order, "planName", plan.getString("planName"));
        put(order, "planDescription", plan.getString("planDescription"));
        put(order, "razorPayKey", "rzp_test_local");
        put(order, "email", user.optString("email"));
        put(order, "mobile", user.optString("mobile"));
        put(order, "calrelorOrderId", appOrderId);
        put(order, "orderId", "order_" + appOrderId);
        orders.put(order.getString("orderId"), new JSONObject(order.toString()).put("owner", user.optString("email")).put("planId", plan.getString("id")));
        return ok("Order created", order);
    }

    /** Records a payment captured by the billing stand-in for an order created here; answers its payment id. */
    private Reply capture(JSONObject json) throws Exception {
        JSONObject order = orders.get(json.optString("orderId"));
        if (order == null) return fail("Order not found", null);
        String paymentId = json.optString("paymentId");
        if (paymentId.isEmpty()) paymentId = "pay_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14);
        order.put("capturedPaymentId", paymentId);
        return ok("Payment captured", new JSONObject().put("paymentId", paymentId).put("orderId", order.getString("orderId")));
    }

    private Reply verify(JSONObject user, JSONObject json) throws Exception {
        JSONObject order = orders.get(json.optString("orderId"));
        if (order == null || !order.getString("owner").equals(user.optString("email"))) return fail("Order not found", null);
        boolean paid = !json.optString("paymentId").isEmpty() && json.optString("paymentId").equals(order.optString("capturedPaymentId"));
        String status = paid ? "SUCCESS" : "FAILED";
        if (paid && !order.optBoolean("verified")) {
            order.put("verified", true);
            setPlan(user, plans.get(1), 365 * DAY_MS);
        }
        JSONObject record = new JSONObject();
        put(record, "amount", String.valueOf(order.optLong("amount") / 100.0));
        put(record, "currency", order.getString("currency"));
        put(record, "paymentDate", String.valueOf(System.currentTimeMillis()));
        put(record, "orderId", order.getString("orderId"));
        put(record, "planName", order.getString("planName"));
        put(record, "paymentStatus", status);
        list(paymentHistory, user.optString("email")).add(record);
        return ok(paid ? "Payment verified" : "Payment not verified", new JSONObject().put("paymentStatus", status));
    }

    // ------------------------------------------------------------------ posts and videos

    private Reply posts(String method, String path, Map<String, String> query, String body) throws Exception {
        String rest = path.substring("wp-json/wp/v2/posts".length());
        boolean embed = query.containsKey("_embed");
        // Every post comes back in one list and query parameters other than _embed are ignored,
        // whereas WordPress pages the list, 10 posts by default, and filters by parameters such as
        // per_page, page, categories and search.
        if (rest.isEmpty() || rest.equals("/")) {
            JSONArray data = new JSONArray();
            for (JSONObject post : posts) data.put(render(post, embed));
            return json(data);
        }
        JSONObject post = find(posts, rest.substring(1));
        if (post == null) {
            // WordPress adds a data object with the status 404 to this error body; here it has
            // only code and message.
            return new Reply(404, new JSONObject().put("code", "rest_post_invalid_id").put("message", "Invalid post ID.").toString());
        }
        // Updates are taken from any caller without authentication and change only fields already
        // holding an integer, the counters and the id itself; WordPress requires an authenticated
        // user allowed to edit the post.
        if (method.equals("POST")) {
            for (Map.Entry<String, String> field : parseForm(body).entrySet()) {
                if (post.has(field.getKey()) && post.get(field.getKey()) instanceof Integer) {
                    post.put(field.getKey(), Integer.parseInt(field.getValue()));
                }
            }
        }
        return json(render(post, embed));
    }

    /**
     * The embedded author is always Editor and the featured media a single URL built from the post
     * id, whereas WordPress embeds the post's own author and media records.
     */
    private JSONObject render(JSONObject post, boolean embed) throws Exception {
        JSONObject out = new JSONObject(post.toString());
        String term = (String) out.remove("term");
        if (embed) {
            JSONObject embedded = new JSONObject();
            embedded.put("author", new JSONArray().put(new JSONObject().put("name", "Editor")));
            embedded.put("wp:featuredmedia", new JSONArray().put(new JSONObject().put("source_url", baseUrl + "wp-content/uploads/" + out.getInt("id") + ".png")));
            embedded.put("wp:term", new JSONArray().put(new JSONArray().put(new JSONObject().put("name", term).put("taxonomy", "category"))));
            out.put("_embedded", embedded);
        }
        return out;
    }

    private Reply videoSearch(Map<String, String> query) throws Exception {
        // YouTube's error body also lists errors and a status; here it has only code and message.
        if (query.getOrDefault("key", "").isEmpty()) {
            return new Reply(403, new JSONObject().put("error", new JSONObject().put("code", 403).put("message", "The request is missing a valid API key.")).toString());
        }
        List<JSONObject> sorted = new ArrayList<>(videos);
        // Only order=date is honoured, newest first by comparing the ISO timestamps as text; q,
        // type, pageToken and other parameters are ignored, so every search gives the same seeded
        // videos, where YouTube orders by relevance by default.
        if ("date".equals(query.get("order"))) sorted.sort((a, b) -> b.optString("publishedAt").compareTo(a.optString("publishedAt")));
        // maxResults is used unchecked and no nextPageToken is returned, whereas the YouTube Data
        // API accepts 0 to 50 and pages longer results.
        int max = query.containsKey("maxResults") ? Integer.parseInt(query.get("maxResults")) : 5;
        JSONArray items = new JSONArray();
        for (JSONObject video : sorted.subList(0, Math.min(max, sorted.size()))) {
            JSONObject high = new JSONObject().put("url", baseUrl + "vi/" + video.getString("videoId") + "/hqdefault.jpg").put("width", 480).put("height", 360);
            JSONObject snippet = new JSONObject().put("publishedAt", video.getString("publishedAt")).put("channelId", query.get("channelId"))
                    .put("title", video.getString("title")).put("description", video.getString("description"))
                    .put("thumbnails", new JSONObject().put("high", high));
            items.put(new JSONObject().put("kind", "youtube#searchResult")
                    .put("id", new JSONObject().put("kind", "youtube#video").put("videoId", video.getString("videoId")))
                    .put("snippet", snippet));
        }
        return json(new JSONObject().put("kind", "youtube#searchListResponse")
                .put("pageInfo", new JSONObject().put("totalResults", videos.size()).put("resultsPerPage", max)).put("items", items));
    }

    // ------------------------------------------------------------------ helpers

    private Reply ok(String message, Object data) {
        return new Reply(200, envelope("0", message, data).toString());
    }

    private Reply fail(String message, String messageDesc) {
        JSONObject reply = envelope("1", message, null);
        if (messageDesc != null) put(reply, "messageDesc", messageDesc);
        return new Reply(200, reply.toString());
    }

    private static Reply json(Object value) {
        return new Reply(200, value.toString());
    }

    private static JSONObject envelope(String code, String message, Object data) {
        JSONObject reply = new JSONObject();
        put(reply, "code", code);
        put(reply, "message", message);
        if (data != null) put(reply, "data", data);
        return reply;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject copy(JSONObject json) throws Exception {
        return new JSONObject(json.toString());
    }

    private static void merge(JSONObject target, JSONObject values) throws Exception {
        for (java.util.Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            target.put(key, values.get(key));
        }
    }

    private static JSONObject find(List<JSONObject> items, String id) {
        for (JSONObject item : items) if (item.optString("id").equals(id)) return item;
        return null;
    }

    private static boolean isWhole(String value) {
        return value.matches("-?\\d+");
    }

    private static List<JSONObject> list(Map<String, List<JSONObject>> byUser, String email) {
        return byUser.computeIfAbsent(email, k -> new ArrayList<>());
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return values;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return values;
    }
}
