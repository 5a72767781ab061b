/*
 * Wraps one private SharedPreferences file behind a shared instance, with typed getters that have
 * fixed defaults and setters that write through apply. init must run before any get or put because
 * prefs stays null until then.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's SharedPreferences. getString gives "" and getStringSet gives null for an absent key.
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "photographer_prefs";
    private static PrefsHelper instance = new PrefsHelper();
    private SharedPreferences prefs;

    public static PrefsHelper getInstance() {
        return instance;
    }

    /**
     * Binds to the application context, so the singleton never holds an activity, and every caller
     * reaches the same file.
     */
    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so an immediate read
        // already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public Set<String> getStringSet(String key) {
        Set<String> set = prefs.getStringSet(key, null);
        // An absent key gives null rather than an empty set, and a present one gives a copy that
        // callers may change freely.
        return set == null ? null : new HashSet<>(set);
    }

    public void putStringSet(String key, Collection<String> values) {
        // Stores a copy as a HashSet, so duplicates in values collapse into one entry.
        prefs.edit().putStringSet(key, new HashSet<>(values)).apply();
    }
}
