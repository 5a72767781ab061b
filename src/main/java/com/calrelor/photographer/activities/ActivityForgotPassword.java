/*
 * Recovers a password in two stages. A click stores the typed email, clears the field, shows a
 * progress dialog and posts the email to the shared API client, whose reply comes back under the
 * "forgot_password" tag. A success reply closes the screen, a "USER_NOT_FOUND" reply falls back to
 * a Firebase reset email, and any other failure reply dismisses the dialog with a message.
 * initListeners must bind the dialog, the API client and FirebaseAuth before the first click.
 */
package com.calrelor.photographer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ForgotPasswordBinding;

import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import api2.ApiClient;
import app.ui.PlanDialogs;
import network.EventCallback;

/**
 * Screen that sends the typed email to the shared API client. The reply comes back through onEvent
 * or onUpdate, with the request name in the tag argument.
 */
public class ActivityForgotPassword extends AppCompatActivity implements EventCallback {
    ForgotPasswordBinding binding;
    private FirebaseAuth auth;
    PlanDialogs progressDialog = PlanDialogs.getInstance();
    ApiClient presenter = ApiClient.getInstance();
    /**
     * Starts empty and is overwritten on every click, including clicks rejected for an empty
     * field.
     */
    String email = "";

    /**
     * Called only from onUpdate for "forgot_password" when the response is "USER_NOT_FOUND". It reads
     * the email stored at click time, because the field has been cleared by then. Both branches
     * dismiss the dialog shown by the click.
     */
    private void sendPasswordResetEmail() {
        auth.sendPasswordResetEmail(email).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                progressDialog.dismissProgress();
                if (task.isSuccessful()) {
                    Toast.makeText(ActivityForgotPassword.this, "Email sent !!!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ActivityForgotPassword.this, "" + "User not registered !!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onEvent(String response, String tag) {
        switch (tag) {
            case "forgot_password":
                progressDialog.dismissProgress();
                Toast.makeText(this, "New password sent to your email, please check.", Toast.LENGTH_SHORT).show();
                // Finishing returns to whichever screen launched this one.
                this.finish();
                break;
        }
    }

    @Override
    public void onUpdate(String response, String tag) {
        switch (tag) {
            case "forgot_password":
                // The match is exact and case-sensitive. In this branch the dialog stays up until
                // the Firebase task completes and dismisses it.
                if (response.equals("USER_NOT_FOUND")) {
                    sendPasswordResetEmail();
                } else {
                    progressDialog.dismissProgress();
                    Toast.makeText(this, "Forgot password failed! Try again later.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initListeners();
    }

    private void initListeners() {
        progressDialog.setup(this);
        presenter.init(this, this);
        // Assigned before the click listener is attached, so the fallback reset has a FirebaseAuth
        // instance by the time any reply arrives.
        auth = FirebaseAuth.getInstance();
        binding.layoutSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                email = binding.editEmailForgotpassword.getText().toString();
                // Only an exactly empty string is rejected; input made only of spaces passes and
                // is sent as the email.
                if (!email.equals("")) {
                    progressDialog.showProgress("");
                    // The field is cleared before the request is sent, so a retry after a failure
                    // needs the email typed again.
                    binding.editEmailForgotpassword.setText("");
                    presenter.forgotPassword(presenter.createForgotPasswordJson(email));
                } else {
                    Toast.makeText(ActivityForgotPassword.this, "Email cannot be empty!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
