// Stand-in for the Facebook SDK's settings cache: there is no Facebook server here, so no settings are ever fetched.
package app.internal;

public final class AppSettingsManager {

    /**
     * Settings fetched for appId, or null when none were fetched (always, here).
     */
    public static AppSettings getCachedAppSettings(String appId) {
        return null;
    }
}
