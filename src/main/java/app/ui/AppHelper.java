/*
 * One shared instance holds the Context given to init or setContext. Every method except
 * handleBack reads that Context, so init must run before them or they fail on a null context.
 * handleBack keeps the time of the last back press between calls in lastBackPress. removeItem
 * rewrites the stored type list through PrefsHelper.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Context helper: network state, runtime permissions, the "press back again to exit" rule and
 * the stored list of assignment types.
 */
public class AppHelper {

    private static final long BACK_INTERVAL_MS = 2000;
    private static AppHelper instance = new AppHelper();
    private Context context;
    /**
     * 0 means no recent press, so the first press always shows the hint because now minus 0 is far
     * above two seconds.
     */
    private long lastBackPress = 0;

    public static AppHelper getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void init(Context context) {
        setContext(context);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isConnected() {
        return isNetworkAvailable();
    }

    /** True when every permission is granted; null or empty asks for nothing and is true. */
    public boolean hasPermissions(String[] permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        // Permission dialogs need an Activity; with any other context the request is silently
        // skipped.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        }
    }

    /** The first back press shows a hint; a second one within two seconds finishes the activity. */
    public void handleBack(Activity activity) {
        long now = System.currentTimeMillis();
        // Presses 1.5 s apart finish the activity, while presses 2.5 s apart each show the hint
        // again.
        if (now - lastBackPress <= BACK_INTERVAL_MS) {
            // Reset to 0 so that a later press starts with the hint again.
            lastBackPress = 0;
            activity.finish();
        } else {
            lastBackPress = now;
            Toast.makeText(activity, "Press back again to exit", Toast.LENGTH_SHORT).show();
        }
    }

    /** Removes an assignment type from the stored type list. */
    public void removeItem(String type) {
        PrefsHelper prefs = PrefsHelper.getInstance();
        // init passes this helper's context to PrefsHelper on every call.
        prefs.init(context);
        Set<String> types = prefs.getStringSet(AppUtils.eventTypeListKey);
        if (types == null) {
            return;
        }
        // Removing an absent type changes nothing, but the set is still written back as a list.
        types.remove(type);
        List<String> list = new ArrayList<>(types);
        prefs.putStringSet(AppUtils.eventTypeListKey, list);
    }
}
