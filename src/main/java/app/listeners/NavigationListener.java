/*
 * Two argument-free calls move the wizard one step forward or back.
 */
package app.listeners;

/**
 * Steps of the add-assignment wizard.
 */
public interface NavigationListener {
    void goToNextStep();

    void goToPreviousStep();
}
