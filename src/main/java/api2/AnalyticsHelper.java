/*
 * One shared instance keeps a FirebaseAnalytics handle and sends each event with a single string
 * parameter.
 */
package api2;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the app's data changes to Firebase Analytics: the table as the event name, the action as
 * its "action" parameter. init must run before logEvent.
 */
public class AnalyticsHelper {
    /**
     * Created when the class loads.
     */
    private static AnalyticsHelper instance = new AnalyticsHelper();
    private FirebaseAnalytics analytics;

    public static AnalyticsHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public void logEvent(String table, String action) {
        Bundle params = new Bundle();
        params.putString("action", action);
        // Before init the handle is null, so this call throws a NullPointerException.
        analytics.logEvent(table, params);
    }
}
