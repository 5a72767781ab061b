/*
 * Hosts LeadsFragment full-screen, turns the fragment's toolbar into the action bar once that
 * toolbar exists, and relays an assignment form's result upward with its currentOption.
 */
package com.calrelor.photographer.leadmanager.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calrelor.photographer.R;

import app.fragments.LeadsFragment;

/**
 * The lead list, opened from the home drawer. It hosts LeadsFragment and, when a lead was turned
 * into an assignment, hands the assignment form's "currentOption" back to the home screen.
 */
public class ActivityLeads extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, and adding one again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // android.R.id.content puts the fragment straight into the window's content area, with
            // no layout of this activity's own.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LeadsFragment()).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The toolbar lives in the fragment's layout, so it becomes the action bar (for the
        // fragment's options menu) once that view exists.
        Toolbar toolbar = findViewById(R.id.toolbar_leads);
        // Set up once: the null check waits for the fragment's view, and the action-bar check
        // skips later onStart calls.
        if (toolbar != null && getSupportActionBar() == null) {
            toolbar.setTitle("Leads");
            toolbar.setTitleTextColor(Color.WHITE);
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The assignment form returns "currentOption"; home reloads its list on that result.
        if (data != null && data.hasExtra("currentOption")) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("currentOption", data.getStringExtra("currentOption")));
        }
    }
}
