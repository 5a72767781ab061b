// Stand-in for the Facebook SDK's session event logger: writes the activate/deactivate events to the Android log.
package app.lifecycle;

import android.content.Context;
import android.util.Log;

final class SessionLogger {

    private static final String TAG = "SessionLogger";

    static void logActivateApp(String activityName, String sourceApplication, String appId, Context context) {
        Log.d(TAG, "activate app " + appId + " in " + activityName);
    }

    static void logDeactivateApp(String activityName, SessionInfo session, String appId) {
        Log.d(TAG, "deactivate app " + appId + " in " + activityName + ", session " + session.getSessionId()
                + ", interruptions " + session.getInterruptionCount());
    }
}
