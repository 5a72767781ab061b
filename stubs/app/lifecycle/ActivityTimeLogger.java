// Stand-in for the Facebook SDK's activity time logger: writes the time to the Android log.
package app.lifecycle;

import android.util.Log;

final class ActivityTimeLogger {

    static void logActivityTime(String activityName, long seconds) {
        Log.d("ActivityTimeLogger", activityName + " was in front for " + seconds + " s");
    }
}
