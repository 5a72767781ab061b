// Stand-in for the Facebook SDK's server-side feature switches: with no Facebook server, every feature is off.
package app.internal;

public final class FeatureManager {

    public enum Feature {
        CodelessEvents
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }

    public static void checkFeature(Feature feature, Callback callback) {
        callback.onCompleted(false);
    }
}
