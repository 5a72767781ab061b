/*
 * Implemented by host activities. AppInfoFragment calls onPlansClosed after it removes itself.
 */
package listeners;

/**
 * The plans overlay closed, or activated a plan.
 */
public interface PlanCallback {
    void onPlansClosed();

    void onPlanActivated();
}
