/*
 * Eagerly created process-wide singleton. getContext returns null until init has run, which
 * startup.AppInitializer does before the other helpers.
 */
package core;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own.
 */
public class ContextHolder {

    private static ContextHolder instance = new ContextHolder();
    private Context context;

    public static ContextHolder getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Only the application context is stored, so an Activity passed in is not kept alive by
        // the static instance.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
