// Stand-in for the Facebook SDK's log categories.
package com.facebook;

public enum LoggingBehavior {
    /**
     * The only value here; the SDK's enum has several more.
     */
    APP_EVENTS
}
