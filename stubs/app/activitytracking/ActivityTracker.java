// Stand-in for a Facebook SDK feature that watches resumed activities (not rebuilt; nothing to do without its server).
package app.activitytracking;

import android.app.Activity;

public final class ActivityTracker {

    public static void trackActivity(Activity activity) {
    }
}
