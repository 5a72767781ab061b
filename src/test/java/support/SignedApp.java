/*
 * Gives the installed test package one signing certificate as soon as the application is created,
 * so code asking for the app's signatures finds one.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

/**
 * The host's application (robolectric.properties), for the start and every test: an installed app
 * always has a signing certificate, but the package that Robolectric installs has none.
 */
public class SignedApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures = new Signature[]{new Signature("0102")};
    }
}
