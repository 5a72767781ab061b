// Stand-in for the Facebook SDK's utility: the activity name used in logged events.
package app.internal;

import android.app.Activity;

public final class Utility {

    public static String getActivityName(Activity activity) {
        return activity == null ? "null" : activity.getClass().getSimpleName();
    }
}
