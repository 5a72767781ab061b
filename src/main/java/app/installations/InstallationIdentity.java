package app.installations;

import com.google.android.gms.tasks.Task;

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
    Task<com.google.firebase.installations.InstallationTokenResult> getInstallation(boolean forceRefresh);
}
