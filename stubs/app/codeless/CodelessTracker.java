// Stand-in for the Facebook SDK's codeless event binding (not rebuilt): it only keeps whether it is enabled.
package app.codeless;

import android.app.Activity;

public final class CodelessTracker {

    private static volatile boolean enabled;

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        enabled = false;
    }

    public static void onActivityResumed(Activity activity) {
    }

    public static void onActivityPaused(Activity activity) {
    }

    public static void onActivityDestroyed(Activity activity) {
    }
}
