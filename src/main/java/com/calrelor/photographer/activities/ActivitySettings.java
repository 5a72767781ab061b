/*
 * Settings screen with a reminder switch and rows that open other screens or outside pages. The
 * switch reads and writes one boolean preference directly, so there is no separate save step.
 * Every row click goes through one onClick that branches on the view id. Web pages open inside
 * ActivityContactUs with "Url" and "Title" extras, while the two social rows first try their
 * native app and fall back to the in-app page. The reminder store is given this screen as its
 * notification callback.
 */
package com.calrelor.photographer.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.SettingsBinding;

import com.calrelor.photographer.R;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import callbacks.NotificationCallback;

import api2.ReminderStore;

import app.ui.AppUtils;
import app.ui.PrefsHelper;

public class ActivitySettings extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener, NotificationCallback, View.OnClickListener {
    SettingsBinding binding;
    ReminderStore reminderStore = ReminderStore.getInstance();
    PrefsHelper prefs = PrefsHelper.getInstance();
    String pendingValue = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();

    }


    public void setupViews() {
        binding.settingsToolbar.setTitle("Settings");
        binding.settingsToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        binding.settingsToolbar.setTitleTextColor(getResources().getColor(R.color.text_color_dark));
        binding.settingsToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // prefs must be initialised before the switch reads its stored state a few lines below.
        prefs.init(this);
        reminderStore.init(this, this);
        // The checked state is set before the listener is attached, so loading the saved value
        // does not write it straight back.
        binding.reminderSwitch.setChecked(prefs.getBoolean(AppUtils.reminderDateAltKey));
        binding.reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Every toggle is saved immediately, and the value stays stored after the screen
                // closes.
                prefs.putBoolean(AppUtils.reminderDateAltKey, isChecked);
            }
        });


        binding.resetPasswordLayout.setOnClickListener(this);
        binding.myAccountLayout.setOnClickListener(this);
        binding.contactUsLayout.setOnClickListener(this);
        binding.visitWebsiteLayout.setOnClickListener(this);
        binding.facebookLayout.setOnClickListener(this);
        binding.instagramLayout.setOnClickListener(this);
        binding.privacyPolicyLayout.setOnClickListener(this);


    }


    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

    }


    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.layout_reset_password:
                intent = new Intent(this, ActivityResetPassword.class);
                startActivity(intent);
                break;
            case R.id.layout_my_account:
                intent = new Intent(this, ActivitySubscriptionDetails.class);
                startActivity(intent);
                break;
            case R.id.layout_contact_us:
                // Opens ActivityContactUs with no extras, unlike the page rows below, which pass
                // "Url" and "Title".
                intent = new Intent(this, ActivityContactUs.class);
                startActivity(intent);
                break;
            case R.id.layout_privacy_policy:
                intent = new Intent(this, ActivityContactUs.class);
                intent.putExtra("Url", "http://lumora.example/wp-content/uploads/2018/09/privacy_policy.html");
                intent.putExtra("Title", "Privacy Policy");
                startActivity(intent);
                break;
            case R.id.layout_visit_website:
                intent = new Intent(this, ActivityContactUs.class);
                intent.putExtra("Url", "http://www.lumora.example");
                intent.putExtra("Title", "Lumora");
                startActivity(intent);
                break;
            case R.id.layout_facebook:
                try {
                    // getPackageInfo throws when that app package is not installed, and the catch
                    // then opens the web page in ActivityContactUs. Because the catch takes any
                    // Exception, a failed start of the deep link also falls back to the web page.
                    this.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    Intent intentFacebook = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000"));
                    startActivity(intentFacebook);
                } catch (Exception e) {
                    intent = new Intent(this, ActivityContactUs.class);
                    intent.putExtra("Url", "https://www.facebook.com/lumoraapp");
                    intent.putExtra("Title", "Lumora");
                    startActivity(intent);
                }
                break;
            case R.id.layout_instagram:
                Uri uri = Uri.parse("http://instagram.com/_u/lumora_club");
                Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
                // Limiting the intent to one package makes startActivity throw
                // ActivityNotFoundException when that app is missing, which sends the user to the
                // in-app web page instead.
                instagramIntent.setPackage("com.instagram.android");

                try {
                    startActivity(instagramIntent);
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(this, ActivityContactUs.class);
                    intent.putExtra("Url", "http://instagram.com/lumora_club");
                    intent.putExtra("Title", "Lumora");
                    startActivity(intent);

                }
                break;

        }
    }
}
