/*
 * Compares the installed version name with the value stored under appVersionKey in the about-app
 * table, and lets the user write the installed version there. It also reads the whole users table
 * once to show the user count and the total of their event counts. Both reads are one-shot
 * listeners started at the end of onCreate, so the labels are a snapshot. The version result
 * decides whether the publish button is enabled.
 */
package com.calrelor.photographer.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.UpdateVersionBinding;
import app.model.User;
import app.ui.AppUtils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ActivityUpdateVersion extends AppCompatActivity {

    /**
     * References to top-level database tables named by AppUtils constants.
     */
    DatabaseReference aboutAppRef, usersRef, eventsRef;
    UpdateVersionBinding binding;

    /**
     * The installed versionName; it stays null if the package lookup throws.
     */
    String currentVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = UpdateVersionBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);


        aboutAppRef = FirebaseDatabase.getInstance().getReference(AppUtils.aboutAppTable);
        usersRef = FirebaseDatabase.getInstance().getReference(AppUtils.usersTable);
        eventsRef = FirebaseDatabase.getInstance().getReference(AppUtils.eventsTable);

        try {
            // Flag 0 asks for no extra package details; only versionName is used.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = packageInfo.versionName;
            Log.e("version", currentVersion);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Publishes the installed version as the latest app version
        binding.updateVersionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The button is disabled once the write task completes, whatever its result,
                // because the task outcome is not checked.
                aboutAppRef.child(AppUtils.appVersionKey).setValue(currentVersion).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        binding.updateVersionLayout.setEnabled(false);
                    }
                });


            }
        });

        checkLatestVersion();
        loadUserCount();

    }

    /**
     * Sets the labels and button from the stored version. If the versions match, the text is
     * "Already updated" and the button is disabled; if they differ, "Update Now" and enabled; if
     * nothing is stored, "Set Value" and enabled. For example, installed "2.1" against stored
     * "2.0" gives "Update Now".
     */
    private void checkLatestVersion() {

        aboutAppRef.child(AppUtils.appVersionKey).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                if (snapshot.exists()) {
                    String version = (String) snapshot.getValue();
                    if (currentVersion.equals(version)) {

                        binding.versionText.setText("Current Version" + currentVersion);
                        binding.updateText.setText("Already updated");
                        binding.updateVersionLayout.setEnabled(false);
                        // The early return keeps the shared enable call below from re-enabling the
                        // button.
                        return;
                    } else {
                        binding.versionText.setText("Current Version" + currentVersion);
                        binding.updateText.setText("Update Now");
                    }
                } else {
                    binding.versionText.setText("Current Version" + currentVersion);
                    binding.updateText.setText("Set Value");
                }
                binding.updateVersionLayout.setEnabled(true);

            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });


    }

    /**
     * Counts every child of the users table and sums each one's getEventNum(). Three users holding
     * 2, 0 and 5 events give "Users : 3" and "7".
     */
    private void loadUserCount() {

        usersRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                int usersCount = 0;
                int eventCount = 0;

                for (DataSnapshot userSnapshot : snapshot.getChildren()) {
                    usersCount++;
                    User user = userSnapshot.getValue(User.class);
                    eventCount = eventCount + user.getEventNum();
                    // The labels are rewritten on every pass, so they end at the final totals; an
                    // empty table leaves them unchanged.
                    binding.eventsText.setText(eventCount + "");
                    binding.usersText.setText("Users : " + usersCount);
                }


            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }
}
