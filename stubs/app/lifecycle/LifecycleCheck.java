// Stand-in for the Facebook SDK's hook run on every lifecycle callback (nothing to check here).
package app.lifecycle;

final class LifecycleCheck {

    static void onLifecycleEvent() {
    }
}
