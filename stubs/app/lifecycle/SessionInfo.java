// Stand-in for the Facebook SDK's session record; the saved copy is kept in memory instead of the SDK's storage.
package app.lifecycle;

import java.util.UUID;

final class SessionInfo {

    private static volatile SessionInfo saved;

    private final long sessionStartTime;
    private Long lastEventTime;
    private int interruptionCount;
    private final UUID sessionId = UUID.randomUUID();

    SessionInfo(long sessionStartTime, Long lastEventTime) {
        this.sessionStartTime = sessionStartTime;
        this.lastEventTime = lastEventTime;
    }

    static SessionInfo loadFromDisk() {
        // Returns the very object last written, so later changes to it show without another write;
        // the Facebook SDK rebuilds the record from stored preferences.
        return saved;
    }

    static void clearSavedSession() {
        saved = null;
    }

    void writeToDisk() {
        saved = this;
    }

    UUID getSessionId() {
        return sessionId;
    }

    Long getLastEventTime() {
        return lastEventTime;
    }

    void setLastEventTime(long time) {
        lastEventTime = time;
    }

    int getInterruptionCount() {
        return interruptionCount;
    }

    void incrementInterruptionCount() {
        interruptionCount++;
    }
}
