/*
 * Collects sign-up details, checks them in a fixed order, and after the user confirms, asks the
 * server whether the e-mail is already registered before creating an account. validateAndSubmit
 * copies the form into instance fields, and onUpdate later reads those same fields to build the
 * registration request, so they must stay unchanged between the two calls. onCountrySelected fills
 * the country name, code, currency and dial code, and it is the only place that enables the mobile
 * field. onEvent handles both outcomes by clearing the back stack and opening the login screen
 * with the e-mail.
 */
package com.calrelor.photographer.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import api2.ApiClient;

import app.binding.SignupBinding;
import app.ui.AppUtils;
import app.ui.CountryPickerDialog;
import app.ui.PlanDialogs;
import app.ui.PrefsHelper;

import callbacks.SyncListener;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.TimeZone;

import network.EventCallback;

import phone.PhoneNumberHelper;

import startup.AppInitializer;

public class ActivitySignup extends AppCompatActivity implements SyncListener, EventCallback {


    /**
     * Overwritten from the form on every submit attempt and read again by the asynchronous
     * onUpdate callback.
     */
    String firstName, lastName, mobile, password, email;
    /**
     * Empty until a country is picked; validation treats an empty countryName as "Select Country".
     */
    String countryName = "", currency = "";
    int dialCode = 0;
    String countryCode = "";
    String imageUrl = "";
    String facebookId = "";
    String googleId = "";
    boolean termsAccepted = false;
    private DatabaseReference dbReference;

    SignupBinding binding;

    /**
     * Shared singletons taken once per activity; each is bound to this activity in onCreate before
     * it is used.
     */
    PlanDialogs progressDialog = PlanDialogs.getInstance();
    CountryPickerDialog countryManager = CountryPickerDialog.getInstance();
    ApiClient userService = ApiClient.getInstance();
    PrefsHelper preferences = PrefsHelper.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SignupBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);


        AppInitializer.initialize(this);


        preferences.init(this);


        progressDialog.setup(this);
        // Both helpers receive this activity twice, as context and as the object that implements
        // the callback interfaces, which is how onUpdate, onEvent and onCountrySelected reach this
        // screen.
        userService.init(this, this);
        countryManager.setup(this, this);


        readIntentExtras();


        dbReference = FirebaseDatabase.getInstance().getReference(AppUtils.usersTable);


        binding.countryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen country comes back through onCountrySelected, not through this
                // listener.
                countryManager.showDialog(true);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches the shared picker singleton to this instance every time the screen returns
        // to the foreground.
        countryManager.setup(this, this);
    }

    private void readIntentExtras() {

        // The other extras are read only when an "email" extra exists. Without it, imageUrl,
        // googleId and facebookId keep their empty defaults. A key missing from the bundle gives
        // null rather than an empty string.
        if (getIntent().hasExtra("email")) {
            String extraEmail = getIntent().getExtras().getString("email");
            binding.emailAddressEdit.setText(extraEmail);


            // An e-mail that came from a social login cannot be edited
            if (!extraEmail.equals("")) {
                binding.emailAddressEdit.setEnabled(false);
            }

            binding.firstNameEdit.setText(getIntent().getExtras().getString("firstname"));


            binding.lastNameEdit.setText(getIntent().getExtras().getString("lastname"));


            imageUrl = getIntent().getExtras().getString("imageurl");
            googleId = getIntent().getExtras().getString("googleId");
            facebookId = getIntent().getExtras().getString("facebookId");

        }

        // Mobile entry stays disabled until a country is picked, because onCountrySelected enables
        // it and sets the dial code shown beside it.
        binding.mobileEdit.setEnabled(false);


        binding.signUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
    }


    /**
     * Checks first name, last name, e-mail, country, mobile and password presence, then password
     * length, in that order, and only the first failure picks the toast. For example, an empty
     * last name plus an empty password shows only "Enter lastname". When every check passes, a
     * confirmation dialog appears and the method returns before the toast.
     */
    void validateAndSubmit() {
        firstName = binding.firstNameEdit.getText().toString();
        lastName = binding.lastNameEdit.getText().toString();
        mobile = binding.mobileEdit.getText().toString();
        password = binding.signupPasswordEdit.getText().toString();
        email = binding.emailAddressEdit.getText().toString();

        String message = "";

        if (!firstName.equals("")) {
            if (!lastName.equals("")) {
                if (!email.equals("")) {
                    if (!countryName.equals("")) {
                        if (!mobile.equals("")) {
                            if (!password.equals("")) {
                                // Five characters such as "abcde" fail with the weak-password
                                // message, while "abcdef" passes.
                                if (password.length() >= 6) {


                                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                    builder.setMessage("Make sure entered mobile number is present in the device .");

                                    builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The progress indicator stays up until onEvent
                                            // dismisses it. The reply either continues to
                                            // registration in onUpdate or redirects to login in
                                            // onEvent.
                                            progressDialog.showProgress("");
                                            userService.checkUserMigration(userService.createEmailJson(email));
                                        }
                                    });
                                    // Cancel only closes the dialog: nothing is sent and the
                                    // entered values stay in the form.
                                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });


                                    builder.show();


                                    return;


                                } else {
                                    message = "Weak Password! Minimum 6 characters required.";
                                }
                            } else {
                                message = "Enter password";
                            }
                        } else {
                            message = "Enter mobile number";
                        }
                    } else {
                        message = "Select Country";
                    }
                } else {
                    message = "Enter email address";
                }
            } else {
                message = "Enter lastname";
            }
        } else {
            message = "Enter firstname";
        }

        // Reached only when a check fails, because the success path returns earlier.
        AppUtils.showToast(this, message);

    }

    @Override
    public void onUpdate(String result, String caller) {

        // Only this caller is handled here; replies from any other caller are ignored.
        switch (caller) {
            // The user does not exist yet, so register a new account
            case "checkusermigration":
                String token = preferences.getString(AppUtils.deviceTokenKey);
                String timeZoneId = TimeZone.getDefault().getID();
                // Every value comes from fields captured in validateAndSubmit, readIntentExtras
                // and onCountrySelected, plus the stored device token and the device's default
                // time-zone ID. onEvent handles the "User_Register" reply.
                userService.registerUser(
                        userService.createRegisterJson(
                                firstName,
                                lastName,
                                email,
                                mobile,
                                "",
                                countryCode,
                                "true",
                                googleId,
                                facebookId,
                                imageUrl,
                                "",
                                token,
                                password,
                                currency,
                                timeZoneId,
                                ""
                        ));

        }

    }

    @Override
    public void onCountrySelected(String name, String code, String currency) {
        countryName = name;
        this.currency = currency;
        countryCode = code;


        binding.countryText.setText(name);


        PhoneNumberHelper phoneHelper = PhoneNumberHelper.getInstance(this);
        // The dial code is looked up from the picked country code and shown with a plus sign, so a
        // dial code of 44 displays "+44".
        dialCode = phoneHelper.getCountryCode(countryCode);
        binding.dialCodeText.setText("+" + dialCode);
        binding.mobileEdit.setEnabled(true);


    }

    @Override
    public void onEvent(String message, String caller) {

        Intent intent;
        switch (caller) {

            case "checkusermigration":


                progressDialog.dismissProgress();
                Toast.makeText(this, "User Already Exists! Please Login!", Toast.LENGTH_SHORT).show();
                intent = new Intent(this, ActivityLogin.class);
                intent.putExtra("Email", email);
                // NEW_TASK together with CLEAR_TASK removes this screen and everything beneath it,
                // so pressing back on login cannot return to sign-up.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();


                break;


            case "User_Register":

                progressDialog.dismissProgress();
                // SplashActivity reads this flag on later launches to skip its own migration check
                // for a signed-in user.
                preferences.putBoolean(AppUtils.userMigratedKey, true);
                Toast.makeText(this, "Welcome to Photoplan! Login to continue!", Toast.LENGTH_LONG).show();
                intent = new Intent(this, ActivityLogin.class);
                intent.putExtra("Email", email);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

                break;
        }
    }

}
