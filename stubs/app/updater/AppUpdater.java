// Stand-in for the AppUpdater library: the Play store can't be asked for the latest version here, so start() finds no update and shows nothing.
package app.updater;

import android.content.Context;

public class AppUpdater {

    /** How the caller set it up, and whether it was started: kept, as nothing is shown. */
    public boolean cancelable = true;
    public boolean started;

    public AppUpdater(Context context) {
    }

    /**
     * The mode is dropped, unlike the AppUpdater library, which keeps it to choose how an update
     * is shown.
     */
    public AppUpdater setDisplay(NotifyMode display) {
        return this;
    }

    public AppUpdater setUpdateFrom(UpdateSource updateFrom) {
        return this;
    }

    public AppUpdater setButtonDoNotShowAgain(String text) {
        return this;
    }

    public AppUpdater setButtonDismiss(String text) {
        return this;
    }

    public AppUpdater setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Would ask the update source for the latest version; none can be reached here. */
    public void start() {
        started = true;
    }
}
