// Stand-in for the Facebook SDK's per-app settings fetched from its server.
package app.internal;

public final class AppSettings {

    private final int sessionTimeoutInSeconds;

    public AppSettings(int sessionTimeoutInSeconds) {
        this.sessionTimeoutInSeconds = sessionTimeoutInSeconds;
    }

    public int getSessionTimeoutInSeconds() {
        return sessionTimeoutInSeconds;
    }
}
