/*
 * Callback through which the home screen asks its host to show the plans.
 */
package callbacks;

/**
 * The home screen opens the plan list.
 */
public interface HomeListener {
    void showPlans();
}
