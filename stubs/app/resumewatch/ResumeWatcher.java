// Stand-in for a Facebook SDK feature hooked on activity resume (not rebuilt; nothing to do without its server).
package app.resumewatch;

import android.app.Activity;

public final class ResumeWatcher {

    public static void onActivityResumed(Activity activity) {
    }
}
