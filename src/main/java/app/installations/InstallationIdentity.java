package app.installations;

import e6.Task;

/**
 * Gives asynchronous access to the installation identifier and its details, both returned as
 * tasks.
 */
public interface InstallationIdentity {

    /**
     * Returns the installation identifier.
     */
    Task<String> getId();

    /**
     * Returns the installation details.
     */
    Task<com.google.firebase.installations.g_2> getInstallation(boolean forceRefresh);
}
