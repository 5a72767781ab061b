/*
 * Shows the static sponsors layout; it holds no state and does nothing beyond inflating it.
 */
package com.calrelor.photographer.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calrelor.photographer.R;

public class ActivitySponsors extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsors);
    }
}
