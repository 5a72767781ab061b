// Stand-in for the Facebook SDK's handler run when an activity stops (it would flush queued events to its server).
package app.contextstop;

public final class ContextStopHandler {

    public static void onContextStop() {
    }
}
