/*
 * Changes the signed-in user's password through the shared API client. setupViews binds the
 * client, the dialog and the preferences to this screen, takes the email from the cached profile,
 * and checks the three fields on each click before sending the change request. A "Reset_Password"
 * success reply clears the stored login state and reopens login with the email prefilled and the
 * back stack cleared. A failure reply keeps the user on this screen with a message.
 */
package com.calrelor.photographer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ResetPasswordBinding;

import com.calrelor.photographer.R;

import app.model2.UserProfile;
import app.ui.AppUtils;
import app.ui.PlanDialogs;
import app.ui.PrefsHelper;
import api2.ApiClient;
import network.EventCallback;

public class ActivityResetPassword extends AppCompatActivity implements EventCallback {
    ResetPasswordBinding binding;
    ApiClient presenter = ApiClient.getInstance();
    PlanDialogs progressDialog = PlanDialogs.getInstance();
    /**
     * Filled once in setupViews; it is sent with the change request and passed to the login screen
     * on success.
     */
    String email;
    UserProfile session = UserProfile.getInstance();
    PrefsHelper prefs = PrefsHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ResetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());
        setupViews();
    }

    private void setupViews() {
        presenter.init(this, this);
        progressDialog.setup(this);
        prefs.init(this);
        binding.toolbarResetPassword.setTitle("Reset Password");
        binding.toolbarResetPassword.setNavigationIcon(R.drawable.ic_arrow_back_black);
        binding.toolbarResetPassword.setTitleTextColor(getResources().getColor(R.color.text_color_dark));
        binding.toolbarResetPassword.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Taken from the cached profile, not the form.
        email = session.getProfile().get(UserProfile.emailKey);
        binding.layoutResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldPassword = binding.editOldPassword.getText().toString();
                String newPassword = binding.editNewPassword.getText().toString();
                String confirmPassword = binding.editConfirmPassword.getText().toString();

                // The checks run in order: old and new passwords are both non-empty, the new one
                // has at least 6 characters, and it equals the confirmation. For example, "abc12"
                // is rejected as weak even when the confirmation matches. An empty confirmation is
                // caught only by the match check.
                if (!oldPassword.equals("") && !newPassword.equals("")) {
                    if (newPassword.length() >= 6) {
                        if (newPassword.equals(confirmPassword)) {
                            progressDialog.showProgress("");
                            presenter.resetPassword(presenter.createChangePasswordJson(email,oldPassword, newPassword));
                        } else {
                            Toast.makeText(ActivityResetPassword.this, "Password doesn't match.", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(ActivityResetPassword.this, "Weak Password! Minimum 6 characters required.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ActivityResetPassword.this, "Password cannot be empty!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onEvent(String response, String tag) {
        switch (tag) {
            case "Reset_Password":
                progressDialog.dismissProgress();
                // The login status and stored user are cleared before login opens, so the next
                // sign-in starts from the login screen with the email prefilled.
                prefs.putString(AppUtils.loginStatusKey, "0");
                prefs.putString(AppUtils.userKey, "");
                Intent intent = new Intent(ActivityResetPassword.this, ActivityLogin.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Email", email);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onUpdate(String response, String tag) {
        switch (tag) {
            case "Reset_Password":
                progressDialog.dismissProgress();
                // Every failure reply is reported as a wrong old password, and the fields keep
                // their values for another try.
                Toast.makeText(ActivityResetPassword.this, "Reset Password Failed! Verify Old Password.", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
