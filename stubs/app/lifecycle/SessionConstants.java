// Stand-in for the Facebook SDK's session defaults.
package app.lifecycle;

final class SessionConstants {

    /**
     * Session timeout used when no app settings were fetched.
     */
    static int getDefaultSessionTimeoutInSeconds() {
        return 60;
    }
}
