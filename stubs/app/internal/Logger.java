// Stand-in for the Facebook SDK's logger: writes to the Android log.
package app.internal;

import android.util.Log;

import com.facebook.LoggingBehavior;

public final class Logger {

    public static void log(LoggingBehavior behavior, String tag, String message) {
        // Logs every behavior, unlike the Facebook SDK's Logger, which skips behaviors not enabled
        // in the SDK.
        Log.d(tag, behavior + ": " + message);
    }
}
