// Stand-in for Firebase Installations' token result type (only named by app.installations.InstallationIdentity).
package com.google.firebase.installations;

/**
 * Has no members, unlike Firebase's, which exposes the token and its expiry.
 */
public abstract class InstallationTokenResult {
}
