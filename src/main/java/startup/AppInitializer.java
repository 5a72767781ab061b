/*
 * Must run before any screen uses the helpers. It gives the same context to ContextHolder,
 * PrefsHelper and AppHelper, in that order.
 */
package startup;

import android.content.Context;

import app.ui.AppHelper;
import app.ui.PrefsHelper;
import core.ContextHolder;

/**
 * Prepares the app-wide helpers before a screen uses them.
 */
public class AppInitializer {

    public static void initialize(Context context) {
        ContextHolder.getInstance().init(context);
        PrefsHelper.getInstance().init(context);
        AppHelper.getInstance().setContext(context);
    }
}
