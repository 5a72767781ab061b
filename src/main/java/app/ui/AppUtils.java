/*
 * Stateless helpers and shared constants used across screens. Dates go through a fresh English
 * SimpleDateFormat on each call and are read in the device time zone unless a method sets UTC.
 * Money and date fields of assignment maps are read loosely. amount turns values into rounded
 * longs, with 0 for anything unreadable. millisOf turns them into epoch millis, with
 * Long.MAX_VALUE as the unreadable mark. The sums, filters, sorts and receipt builders all rely on
 * these two. The only mutable state is the two lazily built currency maps, guarded by synchronized
 * getters.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.widget.Toast;

import app.model2.AssignmentStore;
import app.model2.ContactStore;
import app.model2.EventStore;
import app.model2.OrderItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * App-wide constants (preference keys, Realtime Database paths, API URLs) and static helpers for
 * dates, amounts, currencies, handles and payment receipts.
 */
public class AppUtils {

    // ---- URLs: all built from one base URL, a system property pointing at this machine by default
    public static final String apiBaseUrl = System.getProperty("photographer.baseUrl", "http://127.0.0.1:8080/");
    /**
     * Every URL is joined at class load by plain concatenation, so the base must end in "/"
     * because the paths have no leading slash.
     */
    public static final String registerUrl = apiBaseUrl + "api/user/register";
    public static final String loginUrl = apiBaseUrl + "api/user/login";
    public static final String migrateUserUrl = apiBaseUrl + "api/user/migrate";
    public static final String checkMigrationUrl = apiBaseUrl + "api/user/checkmigration";
    public static final String resetPasswordUrl = apiBaseUrl + "api/user/resetpassword";
    public static final String resetPasswordAuthUrl = apiBaseUrl + "api/user/forgotpassword";
    public static final String userFeedbackUrl = apiBaseUrl + "api/user/feedback";
    public static final String updateDeviceInfoUrl = apiBaseUrl + "api/user/deviceinfo";
    public static final String updateAccessTokenUrl = apiBaseUrl + "api/user/token";
    public static final String assignmentUrl = apiBaseUrl + "api/assignment";
    /**
     * The trailing slash on this URL and on validateCouponUrl means an appended value forms the
     * last path segment.
     */
    public static final String leadManagerUrl = apiBaseUrl + "api/lead/";
    public static final String userPlanUrl = apiBaseUrl + "api/plan/user";
    public static final String updateBasicPlanUrl = apiBaseUrl + "api/plan/basic";
    public static final String paymentHistoryUrl = apiBaseUrl + "api/payment/history";
    public static final String initiatePaymentUrl = apiBaseUrl + "api/payment/request";
    public static final String updatePaymentResponseUrl = apiBaseUrl + "api/payment/verify";
    public static final String publicCouponUrl = apiBaseUrl + "api/coupon/public";
    public static final String validateCouponUrl = apiBaseUrl + "api/coupon/validate/";
    public static final String blogPostsUrl = apiBaseUrl + "wp-json/wp/v2/posts";
    public static final String contactUrl = apiBaseUrl + "contact";
    public static final String videoSearchUrl = apiBaseUrl + "youtube/v3/search";
    public static final String mapsApiKey = "maps-api-key-placeholder";
    public static final String youtubeChannelId = "youtube-channel-placeholder";

    // ---- Realtime Database paths (the *Table and *Path names of one node hold the same value)
    public static final String usersTable = "users";
    public static final String usersPath = usersTable;
    public static final String eventsTable = "events";
    public static final String subeventsTable = "subevents";
    public static final String transactionsTable = "transactions";
    public static final String handlesTable = "handles";
    public static final String handlesPath = handlesTable;
    public static final String historyTable = "history";
    public static final String feedbackTable = "feedback";
    public static final String feedbackPath = feedbackTable;
    public static final String plansPath = "plans";
    public static final String couponsPath = "coupons";
    public static final String aboutAppTable = "aboutapp";
    public static final String appVersionKey = "appVersion";

    // ---- Analytics names
    public static final String assignmentTableName = "assignment";
    public static final String actionAdd = "add";
    public static final String actionUpdate = "update";
    public static final String actionDelete = "delete";

    // ---- Preference keys; the token keys are also the JSON keys of the server's token object.
    public static final String loginStatusKey = "loginStatus";
    public static final String userKey = "user";
    public static final String userMigratedKey = "userMigrated";
    public static final String currencyKey = "currency";
    public static final String countryKey = "country";
    public static final String planIdKey = "planId";
    public static final String planNameKey = "planName";
    public static final String freePlanIdKey = "freePlanId";
    public static final String freePlanNameKey = "freePlanName";
    public static final String paidPlanIdKey = "paidPlanId";
    public static final String paidPlanNameKey = "paidPlanName";
    public static final String hasActivePlanKey = "hasActivePlan";
    public static final String deviceTokenKey = "deviceToken";
    public static final String accessTokenKey = "accessToken";
    public static final String refreshTokenKey = "refreshToken";
    public static final String accessTokenExpireKey = "accessTokenExpire";
    public static final String lastTokenRefreshTimeKey = "lastTokenRefreshTime";
    public static final String checkSliderKey = "checkSlider";
    public static final String eventTypeListKey = "eventTypeList";
    public static final String blogIdListKey = "blogIdList";
    public static final String eventIdListKey = "eventIdList";
    public static final String videoIdListKey = "videoIdList";
    public static final String blogListKey = "blogList";
    public static final String blogFlagKey = "blogFlag";
    /**
     * Each alias holds the same text as the key it copies, so reading or writing either name
     * touches one preference.
     */
    public static final String blogBadgeKey = blogFlagKey;
    public static final String eventFlagKey = "eventFlag";
    public static final String eventBadgeKey = eventFlagKey;
    public static final String videoFlagKey = "videoFlag";
    public static final String videoBadgeKey = videoFlagKey;
    public static final String feedbackAskedKey = "feedbackAsked";
    public static final String feedbackStatusKey = "feedbackStatus";
    public static final String reviewGivenKey = "reviewGiven";
    public static final String updateCompulsoryKey = "updateCompulsory";
    public static final String forceUpdateKey = updateCompulsoryKey;
    public static final String reminderDateKey = "reminderDate";
    public static final String reminderDateAltKey = "reminderOn";
    public static final String sponsorNameKey = "sponsorName";
    public static final String sponsorWebsiteKey = "sponsorWebsite";
    public static final String sponsorImageKey = "sponsorImage";
    public static final String sponsorRedirectKey = "sponsorRedirect";
    public static final String sponsorDisplayKey = "sponsorDisplay";

    // ---- Arrays
    public static final String[] monthNames = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};
    public static final String[] shortMonthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * An alias of the same array object, so changing an element through either name changes both.
     */
    public static final String[] monthShortNames = shortMonthNames;
    /** The year strip: four years back, the current year at position 4, five years ahead. */
    public static final Integer[] years = buildYears();

    /**
     * One day is 86,400,000 ms. Five minutes, 300,000 ms, is the margin used by isNearExpiry.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final long TOKEN_MARGIN_MILLIS = 5L * 60 * 1000;
    /**
     * Needs a name, an @, a host with a dot, and a final part of two or more letters; text with no
     * dot after the @ fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * Built once, on first use, by the synchronized getters below.
     */
    private static HashMap<String, String> currencyCodes;
    private static HashMap<String, String> currencySymbols;

    private static Integer[] buildYears() {
        // Read once when the class loads, so the strip keeps the same years until the process
        // restarts. For year Y it runs from Y-4 to Y+5.
        int now = Calendar.getInstance().get(Calendar.YEAR);
        Integer[] list = new Integer[10];
        for (int i = 0; i < list.length; i++) {
            list[i] = now - 4 + i;
        }
        return list;
    }

    private static String format(String pattern, long millis) {
        // A new formatter per call avoids sharing one SimpleDateFormat, which is not thread-safe,
        // and English fixes the month and weekday names.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    // ---- Dates and times

    public static String formatDateFromMillis(long millis) {
        return format("dd MMM yyyy", millis);
    }

    /**
     * date must not be null; only its instant is used.
     */
    public static String formatDate(Date date) {
        return formatDateFromMillis(date.getTime());
    }

    public static String formatTime(long millis) {
        // hh is the 12-hour clock, so 13:05 formats as 01:05, and getAmPm supplies the half of the
        // day.
        return format("hh:mm", millis);
    }

    public static String formatTimeOfDay(long millis) {
        return formatTime(millis);
    }

    public static String getAmPm(long millis) {
        // Uppercased so the marker is AM or PM whatever case the locale data uses.
        return format("a", millis).toUpperCase(Locale.ENGLISH);
    }

    public static String formatTime12hAmPm(int hour, int minute, int second) {
        // Uses today's date with the given time. Seconds are set but not shown, so (14, 30, 0)
        // gives 02:30 PM.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        return formatTime(c.getTimeInMillis()) + " " + getAmPm(c.getTimeInMillis());
    }

    public static String getDayOfMonth(long millis) {
        // These helpers read one field of the date in the device zone: dd gives a two-digit day,
        // MMM gives Jan to Dec, and EEE gives Mon to Sun.
        return format("dd", millis);
    }

    public static String getMonthShortName(long millis) {
        return format("MMM", millis);
    }

    public static int getYear(long millis) {
        // Uses Calendar rather than a formatter so that the year comes back as an int.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.YEAR);
    }

    public static String getWeekdayShortName(long millis) {
        return format("EEE", millis);
    }

    private static long startOfDay(long millis) {
        // Midnight in the device's time zone, so comparing these values compares calendar days,
        // not instants.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static boolean isOnOrBeforeToday(long millis) {
        // True for any earlier day and for any time today, even a time later than now.
        return startOfDay(millis) <= startOfDay(System.currentTimeMillis());
    }

    /** Whole days from now until the given end (millis as text), partial days counted up; 0 or less once past. */
    public static long daysUntil(String endMillis) {
        // endMillis must be numeric text. Long.parseLong throws NumberFormatException otherwise,
        // and null fails on trim.
        long left = Long.parseLong(endMillis.trim()) - System.currentTimeMillis();
        // Rounds up: 1.5 days left gives 2, 0.5 days gives 1, and half a day past gives 0.
        return (long) Math.ceil(left / (double) DAY_MILLIS);
    }

    /** month is 0-based, as Calendar.MONTH. */
    public static long startOfMonthMillis(int month, int year) {
        Calendar c = Calendar.getInstance();
        // clear() also zeroes the milliseconds and the other fields that set() below does not
        // touch.
        c.clear();
        // Hour, minute and second are 0, so the result is midnight on the first day of the month
        // in the device zone.
        c.set(year, month, 1, 0, 0, 0);
        return c.getTimeInMillis();
    }

    public static long endOfMonthMillis(int month, int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1, 0, 0, 0);
        // Adding a month rolls past the year end, so month 11 reaches January of the next year,
        // and subtracting 1 ms gives the last instant of the month.
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    /** "d MMM yyyy" (or "dd MMM yyyy") to "d-M-yyyy"; text that does not parse comes back unchanged. */
    public static String spacedToDashedDate(String date) {
        try {
            // Parsing accepts one or two day digits and an English month abbreviation, and the
            // output drops leading zeros on both day and month. A null date fails on trim.
            Date d = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).parse(date.trim());
            return new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH).format(d);
        } catch (ParseException e) {
            // Parse errors return the input unchanged, so callers may get either format back.
            return date;
        }
    }

    /** "d-M-yyyy" to "dd MMM yyyy"; text that does not parse comes back unchanged. */
    public static String dashedToSpacedDate(String date) {
        if (date == null) {
            return "";
        }
        try {
            // The output pads the day to two digits and spells out the month, so day 5 of month 3
            // comes back as 05 Mar.
            Date d = new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH).parse(date.trim());
            return formatDate(d);
        } catch (ParseException e) {
            return date;
        }
    }

    /** Midnight UTC of a "d-M-yyyy" date, in millis; 0 when the text does not parse. */
    public static long dateTimeToUtcMillis(String date) {
        SimpleDateFormat f = new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH);
        // UTC makes the result the same on every device, whatever its time zone.
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(date.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static long parseIso(String iso) throws ParseException {
        String s = iso.trim();
        // A trailing Z marks UTC; without it the text is read in the device's zone.
        boolean utc = s.endsWith("Z");
        if (utc) {
            s = s.substring(0, s.length() - 1);
        }
        // Fractions of a second are cut off, so a value ending in ".123Z" keeps whole seconds and
        // the pattern never sees a dot.
        int dot = s.indexOf('.');
        if (dot > 0) {
            s = s.substring(0, dot);
        }
        // The pattern has no zone or fraction, which is why both were removed above.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        if (utc) {
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return f.parse(s).getTime();
    }

    private static String ago(long then) {
        // Negative gaps, which are times in the future, clamp to 0 and read as "just now".
        long diff = Math.max(0, System.currentTimeMillis() - then);
        long minutes = diff / 60000;
        if (minutes < 1) {
            return "just now";
        }
        if (minutes < 60) {
            return plural(minutes, "minute");
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return plural(hours, "hour");
        }
        long days = hours / 24;
        // Months count as 30 days and years as 365: 45 days gives "1 month ago", 400 days gives "1
        // year ago", and 90 minutes gives "1 hour ago".
        if (days < 30) {
            return plural(days, "day");
        }
        if (days < 365) {
            return plural(days / 30, "month");
        }
        return plural(days / 365, "year");
    }

    private static String plural(long n, String unit) {
        // Only exactly 1 stays singular: 1 gives "1 day ago" and 2 gives "2 days ago". 0 never
        // arrives, because ago returns early below a minute.
        return n + " " + unit + (n == 1 ? "" : "s") + " ago";
    }

    /** "x days ago" for an ISO date-time in local time (WordPress "date"). */
    public static String timeAgoFromIso(String iso) {
        try {
            // Any failure, including null or unparseable text, returns the input as it came.
            return ago(parseIso(iso));
        } catch (Exception e) {
            return iso;
        }
    }

    /** "x days ago" for an ISO date-time with a trailing Z and optional millis (YouTube "publishedAt"). */
    public static String timeAgoFromIsoMillis(String iso) {
        // parseIso already handles both the Z suffix and the millis, so this method only
        // delegates.
        return timeAgoFromIso(iso);
    }

    // ---- Token expiry

    // accessTokenExpire is the token lifetime in SECONDS counted from issue (= lastTokenRefreshTime, millis).
    public static boolean isNearExpiry(long lastRefreshMillis, long expiresInSeconds) {
        // Refreshed at T with 3600 s, this is true from T + 3,300,000 ms, five minutes before
        // expiry, so callers refresh early.
        return System.currentTimeMillis() >= lastRefreshMillis + expiresInSeconds * 1000 - TOKEN_MARGIN_MILLIS;
    }

    // ---- Amounts

    private static long amount(Object value) {
        if (value == null) {
            return 0;
        }
        try {
            // Rounds to the nearest whole unit: "12.5" gives 13, " 7 " gives 7, and text such as
            // "abc" or "null" gives 0.
            return Math.round(Double.parseDouble(String.valueOf(value).trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long sum(List<HashMap<String, Object>> events, String key) {
        // A null list sums to 0. Each entry goes through amount, so unreadable fields add nothing.
        long total = 0;
        if (events != null) {
            for (HashMap<String, Object> e : events) {
                total += amount(e.get(key));
            }
        }
        return total;
    }

    public static long sumTotalAmounts(List<HashMap<String, Object>> events) {
        // The three sums differ only in the key they read from each assignment.
        return sum(events, AssignmentStore.totalAmountKey);
    }

    public static long sumPaidAmounts(List<HashMap<String, Object>> events) {
        return sum(events, AssignmentStore.receivedAmountKey);
    }

    public static long sumDueAmounts(List<HashMap<String, Object>> events) {
        return sum(events, AssignmentStore.dueAmountKey);
    }

    private static List<HashMap<String, Object>> filterPositive(List<HashMap<String, Object>> events, String key) {
        List<HashMap<String, Object>> out = new ArrayList<>();
        if (events != null) {
            for (HashMap<String, Object> e : events) {
                // Keeps only entries whose rounded amount is above 0. Zero, negative and
                // unreadable values drop out, and the order is kept.
                if (amount(e.get(key)) > 0) {
                    out.add(e);
                }
            }
        }
        return out;
    }

    public static List<HashMap<String, Object>> filterTotal(List<HashMap<String, Object>> events) {
        return filterPositive(events, AssignmentStore.totalAmountKey);
    }

    public static List<HashMap<String, Object>> filterPaid(List<HashMap<String, Object>> events) {
        return filterPositive(events, AssignmentStore.receivedAmountKey);
    }

    public static List<HashMap<String, Object>> filterDue(List<HashMap<String, Object>> events) {
        return filterPositive(events, AssignmentStore.dueAmountKey);
    }

    private static long millisOf(Object value) {
        try {
            // Unreadable or missing values become Long.MAX_VALUE, a mark the callers test for and
            // one that sorts after every real time.
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    /** The assignments on the day of the timestamp, by their own date or by one of their functions. */
    public static Collection<HashMap<String, Object>> filterEventsOnDate(long timestamp, List<HashMap<String, Object>> events) {
        List<HashMap<String, Object>> out = new ArrayList<>();
        // Every date is cut to its day first, so any time on the same calendar day matches.
        long day = startOfDay(timestamp);
        if (events == null) {
            return out;
        }
        for (HashMap<String, Object> e : events) {
            // An assignment's own date is checked first; its functions are searched only when that
            // check fails.
            boolean match = startOfDay(millisOf(e.get(AssignmentStore.assignmentDateTimeKey))) == day;
            Object functions = e.get(AssignmentStore.functionsKey);
            // functions must be a List whose items are HashMaps; any other shape is passed over
            // without error.
            if (!match && functions instanceof List) {
                for (Object f : (List<?>) functions) {
                    if (f instanceof HashMap && startOfDay(millisOf(((HashMap<?, ?>) f).get(AssignmentStore.functionDateTimeKey))) == day) {
                        match = true;
                        break;
                    }
                }
            }
            if (match) {
                out.add(e);
            }
        }
        return out;
    }

    /** A new list ordered by assignment date-time, earliest first; unreadable dates go last. */
    public static List<HashMap<String, Object>> sortEventsByDate(List<HashMap<String, Object>> events) {
        // The input is copied, so the caller's list keeps its order. Collections.sort is stable,
        // so equal dates keep their relative order.
        List<HashMap<String, Object>> sorted = new ArrayList<>(events);
        Collections.sort(sorted, new Comparator<HashMap<String, Object>>() {
            @Override
            public int compare(HashMap<String, Object> a, HashMap<String, Object> b) {
                return Long.compare(millisOf(a.get(AssignmentStore.assignmentDateTimeKey)), millisOf(b.get(AssignmentStore.assignmentDateTimeKey)));
            }
        });
        return sorted;
    }

    // ---- Prices and validity

    /** Price after a coupon: a percentage type takes that share off, any other type the value itself; never below 0. */
    public static Double getDiscountedPrice(Double price, OrderItem coupon) {
        // A null price counts as 0.
        double p = price == null ? 0 : price;
        if (coupon == null) {
            return p;
        }
        // The coupon's status serves as its type and its price as the amount, and "percent" is
        // matched case-insensitively anywhere in the type.
        String type = coupon.getStatus() == null ? "" : coupon.getStatus().toLowerCase(Locale.ENGLISH);
        // Price 1000 with a percent coupon of 10 gives 900. A flat coupon of 1500 gives -500,
        // which the max below turns into 0.
        double result = type.contains("percent") ? p - p * coupon.getPrice() / 100.0 : p - coupon.getPrice();
        return Math.max(0, result);
    }

    private static String validTill(Calendar from) {
        // This changes the Calendar passed in, so each caller hands over its own instance.
        from.add(Calendar.YEAR, 1);
        return "Valid till " + formatDateFromMillis(from.getTimeInMillis());
    }

    /** Validity of a plan bought today: one year from today. */
    public static String getDefaultValidity() {
        // For a plan bought today, the text is one year from now, formatted "dd MMM yyyy".
        return validTill(Calendar.getInstance());
    }

    /** Validity of a renewal: one year from the current expiry ("dd MMM yyyy"); from today if it does not parse. */
    public static String getValidityText(String expiry) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(expiry));
        } catch (Exception ignored) {
        }
        return validTill(c);
    }

    // ---- Currencies

    /** ISO country code to ISO currency code. */
    public static synchronized HashMap<String, String> getCurrencyCodes() {
        // Built once, then the same map object is returned to every caller, so a change made by
        // one caller is seen by all.
        if (currencyCodes == null) {
            currencyCodes = new HashMap<>();
            for (String country : Locale.getISOCountries()) {
                try {
                    // A country with no currency yields null or throws; either way it is skipped.
                    Currency c = Currency.getInstance(new Locale("", country));
                    if (c != null) {
                        currencyCodes.put(country, c.getCurrencyCode());
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return currencyCodes;
    }

    /** Country code or currency code to the currency's symbol, for the currencies that have one. */
    public static synchronized HashMap<String, String> getCurrencySymbols() {
        if (currencySymbols == null) {
            // Filled into a local map and published to the field only when complete.
            HashMap<String, String> symbols = new HashMap<>();
            symbols.put("INR", "\u20B9");
            symbols.put("USD", "$");
            symbols.put("EUR", "\u20AC");
            symbols.put("GBP", "\u00A3");
            symbols.put("JPY", "\u00A5");
            symbols.put("CNY", "\u00A5");
            symbols.put("AUD", "A$");
            symbols.put("CAD", "C$");
            symbols.put("NZD", "NZ$");
            symbols.put("SGD", "S$");
            symbols.put("HKD", "HK$");
            symbols.put("KRW", "\u20A9");
            symbols.put("RUB", "\u20BD");
            symbols.put("TRY", "\u20BA");
            symbols.put("ILS", "\u20AA");
            symbols.put("NGN", "\u20A6");
            symbols.put("PHP", "\u20B1");
            symbols.put("THB", "\u0E3F");
            symbols.put("VND", "\u20AB");
            symbols.put("UAH", "\u20B4");
            symbols.put("PKR", "\u20A8");
            symbols.put("LKR", "\u20A8");
            symbols.put("NPR", "\u20A8");
            symbols.put("BDT", "\u09F3");
            symbols.put("BRL", "R$");
            symbols.put("ZAR", "R");
            symbols.put("MXN", "$");
            symbols.put("AED", "\u062F.\u0625");
            // Country codes have two letters and currency codes three, so the two kinds of key
            // never collide in one map.
            HashMap<String, String> all = new HashMap<>(symbols);
            // Each country code gets the symbol of its currency, so IN resolves to the same symbol
            // as INR. Countries whose currency has no entry are left out.
            for (java.util.Map.Entry<String, String> e : getCurrencyCodes().entrySet()) {
                String symbol = symbols.get(e.getValue());
                if (symbol != null) {
                    all.put(e.getKey(), symbol);
                }
            }
            currencySymbols = all;
        }
        return currencySymbols;
    }

    // ---- Text helpers

    /** Keeps the digits of a phone number, with a leading "+" if it had one. */
    public static String stripPhoneFormat(String phone) {
        if (phone == null) {
            return "";
        }
        String trimmed = phone.trim();
        // Every non-digit is removed, including spaces, dashes and brackets, so "+12 (34) 56"
        // gives "+123456".
        String digits = trimmed.replaceAll("[^0-9]", "");
        // The + is checked on the trimmed text, so leading spaces do not hide it.
        return trimmed.startsWith("+") ? "+" + digits : digits;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isValidEmail(String email) {
        // Leading and trailing spaces are ignored for the match.
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static String validEmailOrEmpty(String email) {
        // Returns the trimmed text, so the stored value has no outer spaces.
        return isValidEmail(email) ? email.trim() : "";
    }

    /** Undoes the Firebase-key form of an email, where "." was stored as ",". */
    public static String commaToDot(String text) {
        return text == null ? "" : text.replace(",", ".");
    }

    /** The value under key, or the fallback when the key is absent or null. */
    public static String getJsonString(JSONObject json, String key, String fallback) {
        // has() alone is not enough, because a key set to JSON null must also yield the fallback.
        if (json == null || !json.has(key) || json.isNull(key)) {
            return fallback;
        }
        // optString turns non-string values into text, so a number 5 comes back as "5".
        return json.optString(key, fallback);
    }

    /** Replaces the entry with the same EventStore id; the list is changed in place and returned. */
    public static ArrayList<HashMap<String, Object>> replaceEntryById(ArrayList<HashMap<String, Object>> list, HashMap<String, Object> entry) {
        // Ids are compared as text, so a numeric id 5 and the string "5" count as equal.
        String id = String.valueOf(entry.get(EventStore.idKey));
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(list.get(i).get(EventStore.idKey)).equals(id)) {
                // Every matching entry is replaced, not only the first; when nothing matches, the
                // list is returned unchanged.
                list.set(i, entry);
            }
        }
        return list;
    }

    /** The picked contact (ContactStore.recentContacts) with this name, or null. */
    public static HashMap<String, String> findRecentContactByName(String name) {
        for (HashMap<String, String> contact : ContactStore.recentContacts) {
            // The name must match exactly, case included, and the first matching contact wins.
            if (String.valueOf(contact.get(ContactStore.nameKey)).equals(name)) {
                return contact;
            }
        }
        return null;
    }

    public static void applyMenuFont(Context context, MenuItem item) {
        if (item == null || item.getTitle() == null) {
            return;
        }
        SpannableString title = new SpannableString(item.getTitle());
        // SPAN_INCLUSIVE_INCLUSIVE from 0 to the length covers every character of the title.
        title.setSpan(new TypefaceSpan("sans-serif-medium"), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(title);
    }

    // ---- Handles: Firebase keys may not hold . $ # [ ] /, so "%", "." and "/" are percent-encoded

    public static String encodeHandle(String handle) {
        // % is replaced first so that the escapes added afterwards are not escaped again: "a.b"
        // becomes "a%2Eb" and "50%" becomes "50%25".
        return handle.replace("%", "%25").replace(".", "%2E").replace("/", "%2F")
                .replace("#", "%23").replace("$", "%24").replace("[", "%5B").replace("]", "%5D");
    }

    public static String decodeHandle(String handle) {
        // %25 is undone last, so "%252E", an escaped "%2E", comes back as "%2E" rather than ".";
        // this reverses encodeHandle exactly.
        return handle.replace("%2E", ".").replace("%2F", "/").replace("%23", "#").replace("%24", "$")
                .replace("%5B", "[").replace("%5D", "]").replace("%25", "%");
    }

    // ---- Payment messages and receipt images

    private static String str(Object value) {
        // Both null and the literal text "null" print as empty, so absent fields leave blanks
        // instead of the word.
        return value == null || "null".equals(String.valueOf(value)) ? "" : String.valueOf(value);
    }

    public static String buildPaymentMessage(HashMap<String, Object> assignment, HashMap<String, String> transaction, String currency) {
        StringBuilder b = new StringBuilder();
        b.append("Dear ").append(str(assignment.get(AssignmentStore.customerNameKey))).append(",\n");
        b.append("We have received your payment of ").append(currency).append(" ")
                .append(str(transaction.get(AssignmentStore.receivedPaymentKey)));
        String date = str(transaction.get(AssignmentStore.receivedDateKey));
        // A date is added only when it is numeric millis; any other text leaves out the " on ..."
        // part.
        if (!date.equals("") && millisOf(date) != Long.MAX_VALUE) {
            b.append(" on ").append(formatDateFromMillis(millisOf(date)));
        }
        // The message always ends with the assignment name and a closing line, whether or not a
        // date or note was added.
        b.append(" for ").append(str(assignment.get(AssignmentStore.assignmentNameKey))).append(".\n");
        String note = str(transaction.get(AssignmentStore.paymentNoteKey));
        // The note line appears only when a note is present.
        if (!note.equals("")) {
            b.append("Note: ").append(note).append("\n");
        }
        b.append("Thank you!");
        return b.toString();
    }

    public static String buildPaymentReminderMessage(HashMap<String, Object> assignment, String currency) {
        StringBuilder b = new StringBuilder();
        b.append("Dear ").append(str(assignment.get(AssignmentStore.customerNameKey))).append(",\n");
        b.append("This is a reminder that ").append(currency).append(" ")
                .append(str(assignment.get(AssignmentStore.dueAmountKey)))
                .append(" is due for ").append(str(assignment.get(AssignmentStore.assignmentNameKey)));
        // An unreadable assignment date leaves out " on ...". The amounts print as stored, without
        // reformatting.
        long date = millisOf(assignment.get(AssignmentStore.assignmentDateTimeKey));
        if (date != Long.MAX_VALUE) {
            b.append(" on ").append(formatDateFromMillis(date));
        }
        // The total and received amounts follow on their own lines, each prefixed with the
        // currency text.
        b.append(".\nTotal: ").append(currency).append(" ").append(str(assignment.get(AssignmentStore.totalAmountKey)));
        b.append("\nReceived: ").append(currency).append(" ").append(str(assignment.get(AssignmentStore.receivedAmountKey)));
        b.append("\nThank you!");
        return b.toString();
    }

    /** Draws a title and lines of text on a white card; without a paid plan a footer line is added. */
    private static Bitmap drawReceipt(String title, List<String> lines, boolean paidPlan) {
        int width = 720;
        int lineHeight = 48;
        // Height grows with the line count: 120 for the title band, 48 per line and 100 below, so
        // five lines give 460 px.
        int height = 120 + lines.size() * lineHeight + 100;
        // Width is fixed at 720 px, and each line is drawn as a single run with no wrapping.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint band = new Paint();
        band.setColor(Color.rgb(33, 97, 140));
        // The band fills the top 96 px, and the title baseline at 64 sits inside it.
        canvas.drawRect(0, 0, width, 96, band);
        Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextSize(40);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText(title, 32, 64, titlePaint);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.BLACK);
        text.setTextSize(30);
        // Body lines start at baseline 150 and step 48 px, so with five lines the last is at 342
        // and the footer at 428.
        int y = 150;
        for (String line : lines) {
            canvas.drawText(line, 32, y, text);
            y += lineHeight;
        }
        if (!paidPlan) {
            Paint footer = new Paint(Paint.ANTI_ALIAS_FLAG);
            footer.setColor(Color.GRAY);
            footer.setTextSize(24);
            // The footer sits 32 px above the bottom, inside the 100 px left below the body.
            canvas.drawText("Created with the free plan", 32, height - 32, footer);
        }
        return bitmap;
    }

    public static Bitmap createPaymentReceivedBitmap(Context context, HashMap<String, Object> assignment, HashMap<String, String> transaction, String currency, boolean paidPlan) {
        List<String> lines = new ArrayList<>();
        lines.add("Customer: " + str(assignment.get(AssignmentStore.customerNameKey)));
        lines.add("Assignment: " + str(assignment.get(AssignmentStore.assignmentNameKey)));
        lines.add("Amount received: " + currency + " " + str(transaction.get(AssignmentStore.receivedPaymentKey)));
        // The Date line is left out when the received date is not readable millis.
        long date = millisOf(transaction.get(AssignmentStore.receivedDateKey));
        if (date != Long.MAX_VALUE) {
            lines.add("Date: " + formatDateFromMillis(date));
        }
        String note = str(transaction.get(AssignmentStore.paymentNoteKey));
        if (!note.equals("")) {
            lines.add("Note: " + note);
        }
        // The lines are Customer, Assignment and Amount, then Date and Note when present, so there
        // are three to five lines.
        return drawReceipt("Payment Receipt", lines, paidPlan);
    }

    public static Bitmap createPaymentReminderBitmap(Context context, HashMap<String, Object> assignment, String currency, boolean paidPlan) {
        List<String> lines = new ArrayList<>();
        lines.add("Customer: " + str(assignment.get(AssignmentStore.customerNameKey)));
        lines.add("Assignment: " + str(assignment.get(AssignmentStore.assignmentNameKey)));
        // A reminder has six lines, or five without a readable date, so its height is 508 or 460
        // px.
        long date = millisOf(assignment.get(AssignmentStore.assignmentDateTimeKey));
        if (date != Long.MAX_VALUE) {
            lines.add("Date: " + formatDateFromMillis(date));
        }
        lines.add("Total: " + currency + " " + str(assignment.get(AssignmentStore.totalAmountKey)));
        lines.add("Received: " + currency + " " + str(assignment.get(AssignmentStore.receivedAmountKey)));
        lines.add("Due: " + currency + " " + str(assignment.get(AssignmentStore.dueAmountKey)));
        return drawReceipt("Payment Reminder", lines, paidPlan);
    }
}
