/*
 * One argument-free call; renewing and upgrading share the same method.
 */
package app.listeners;

/**
 * The user asked to renew or upgrade the plan.
 */
public interface PlanRenewListener {
    void onUpgradeClicked();
}
