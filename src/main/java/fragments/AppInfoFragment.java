/*
 * Inflates a panel that shows the app label and version name read from the PackageManager. Its
 * close button removes the fragment and then notifies the host activity.
 */
package fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calrelor.photographer.R;

import listeners.PlanCallback;

/**
 * The app's name and version, laid over the home screen. Closing it removes it and lets the host
 * unlock its drawer through listeners.PlanCallback.onPlansClosed.
 */
public class AppInfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_info, container, false);
        FragmentActivity host = requireActivity();
        ((TextView) view.findViewById(R.id.text_app_name)).setText(host.getApplicationInfo().loadLabel(host.getPackageManager()));
        // If the package lookup fails, this stays empty and the text reads "Version " with nothing
        // after it.
        String version = "";
        try {
            version = host.getPackageManager().getPackageInfo(host.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        ((TextView) view.findViewById(R.id.text_app_version)).setText("Version " + version);
        view.findViewById(R.id.button_close_app_info).setOnClickListener(v -> {
            // commit only schedules the removal. The host is therefore notified right away, before
            // the fragment is actually detached.
            getParentFragmentManager().beginTransaction().remove(this).commit();
            // A host that does not implement PlanCallback just loses the panel and receives no
            // callback.
            if (host instanceof PlanCallback) {
                ((PlanCallback) host).onPlansClosed();
            }
        });
        return view;
    }
}
