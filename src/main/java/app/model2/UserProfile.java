/*
 * Keeps one shared UserProfile whose profile map stores string values under the static key names.
 * Alongside it sit static paging counters and the dashboard's period and date fields.
 */
package app.model2;

import java.util.HashMap;

public class UserProfile {

    private static UserProfile instance = new UserProfile();

    public static String firstNameKey = "firstname";
    public static String lastNameKey = "lastname";
    public static String nameKey = "name";
    public static String emailKey = "email";
    public static String mobileKey = "mobile";
    public static String passwordKey = "password";
    public static String idKey = "id";
    public static String userTimeZoneKey = "userTimeZone";
    public static String profilePicKey = "profilePic";
    public static String handleKey = "handle";

    public static String eventNumKey = "eventNum";

    public static String addressKey = "address";
    public static String deviceTokenKey = "deviceToken";

    public static String currencyKey = "currency";
    public static String countryKey = "country";

    public static String totalAssignmentKey = "totalAssignment";
    public static String assignmentCountKey = "assignmentCount";
    public static String totalLeadsKey = "totalLeads";
    public static String leadCountKey = "leadCount";
    /**
     * Its value "Monthly" is copied into viewMode when the class loads, so reassigning monthlyKey
     * later does not change viewMode.
     */
    public static String monthlyKey = "Monthly";




    public HashMap<String, String> profile = new HashMap<>();

    /**
     * initialPage, initialCount, selectedMonth and selectedYear start at zero. They are static, so
     * they live on the class rather than on the profile map.
     */
    public static int initialPage = 0;
    public static int initialCount = 0;

    /** The dashboard's period: "Monthly" or "All", and the month and year shown. */
    public static String viewMode = monthlyKey;
    public static int selectedMonth = 0;
    public static int selectedYear = 0;


    public static UserProfile getInstance() {
        return instance;
    }

    public HashMap<String, String> getProfile() {
        return profile;
    }

    /**
     * Stores the caller's map itself, so later edits to that map change the profile that
     * getProfile returns.
     */
    public void setProfile(HashMap<String, String> profile) {
        this.profile = profile;
    }
}
