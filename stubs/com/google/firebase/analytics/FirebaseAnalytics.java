// Stand-in for Firebase Analytics: nothing is sent; logged events are kept for the run.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();
    private final List<String> eventNames = new ArrayList<>();
    private final List<Bundle> eventParams = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    /**
     * Names are not checked here; the real API drops events whose names break its naming rules.
     */
    public synchronized void logEvent(String name, Bundle params) {
        eventNames.add(name);
        eventParams.add(params == null ? new Bundle() : new Bundle(params));
    }

    /** Names of the events logged so far, in order. */
    public synchronized List<String> getLoggedEventNames() {
        return new ArrayList<>(eventNames);
    }

    /** Parameters of the event logged at this index. */
    public synchronized Bundle getLoggedEventParams(int index) {
        return eventParams.get(index);
    }
}
