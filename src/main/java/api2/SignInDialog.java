/*
 * Holds one shared sign-in dialog that offers email login, Google sign-in and Facebook login, and
 * passes a social profile on to ActivitySignup as intent extras. init(ctx) must run first with a
 * FragmentActivity: it inflates the dialog, wires the buttons and builds a GoogleApiClient bound
 * to that activity, after which showDialog displays it. The Google result comes back through the
 * host activity and must be passed to handleGoogleSignInResult. The Facebook callback fires only
 * once the host forwards activity results to the public callbackManager.
 */
package api2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.ActivityLogin;
import com.calrelor.photographer.activities.ActivitySignup;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;

import org.json.JSONObject;

public class SignInDialog implements GoogleApiClient.OnConnectionFailedListener {
    Context context;
    GoogleApiClient googleClient;
    /**
     * The host activity must match this request code when it routes the result to
     * handleGoogleSignInResult, which does not check the code itself.
     */
    int googleRequestCode=3;
    /**
     * One instance serves the app; its views and context are replaced on each init.
     */
    private static SignInDialog instance = new SignInDialog();
    public CallbackManager callbackManager;
    Dialog dialog;
    RelativeLayout layout;
    FloatingActionButton facebookButton, googleButton;
    LoginButton facebookLoginButton;
    ImageView closeButton;

    public static SignInDialog getInstance() {
        return instance;
    }

    /**
     * Registers the Facebook login outcome on callbackManager, so it must run after init has
     * created that manager and found the button.
     */
    private void setupFacebookLogin() {
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // After login, a Graph me request fetches the profile asynchronously, and the
                // dialog closes only in its completion handler.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override

                    public void onCompleted(JSONObject object, GraphResponse response) {
                        Log.e("response", "" + object);
                        try {

                            String firstName = object.optString("first_name");
                            String lastName = object.optString("last_name");
                            String name = object.optString("name");
                            String facebookId = object.optString("id");
                            // Email stays empty when the profile has no email field.
                            String email = "";
                            if (object.has("email")) {
                                email = object.optString("email");
                            }
                            dialog.dismiss();
                            // The Facebook session is ended right away; only the profile fields
                            // travel on to ActivitySignup.
                            LoginManager.getInstance().logOut();
                            Intent intent = new Intent(context, ActivitySignup.class);
                            intent.putExtra("email", email);
                            intent.putExtra("firstname", firstName);
                            intent.putExtra("lastname", lastName);
                            // The image and Google id are left empty while facebookId carries the
                            // Facebook id; the Google path fills the opposite pair.
                            intent.putExtra("imageurl", "");
                            intent.putExtra("googleId","");
                            intent.putExtra("facebookId", facebookId);
                            context.startActivity(intent);


                        } catch (Exception e) {

                        }

                    }
                });
                // Requests only these profile fields; the handler reads id, the names and email.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,gender, birthday,first_name,last_name");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // Cancelling leaves the dialog open and does nothing else.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("error", exception.toString());
            }
        });
    }

    public void init(Context ctx) {
        context = ctx;
        // The Facebook SDK is initialised before the layout holding its LoginButton is inflated.
        FacebookSdk.sdkInitialize(ctx);
        callbackManager = CallbackManager.Factory.create();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // With both set to false, the dialog closes only through the close icon, a login choice or
        // a completed sign-in.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        layout = dialog.findViewById(R.id.layout_sign_in);
        facebookButton = dialog.findViewById(R.id.button_facebook);
        googleButton = dialog.findViewById(R.id.button_gplus);
        facebookLoginButton = dialog.findViewById(R.id.login_button);
        closeButton = dialog.findViewById(R.id.image_close_dialog);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage casts ctx to FragmentActivity, so init throws for any other kind of
        // Context; the client then follows that activity's lifecycle.
        googleClient = new GoogleApiClient.Builder(ctx)
                .enableAutoManage((FragmentActivity) ctx, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // A tap on the layout outside the buttons closes the dialog and switches to the email
        // login screen.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, ActivityLogin.class);
                context.startActivity(intent);
            }
        });

        googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-in screen's result returns to the host activity's onActivityResult with
                // code 3, not to this class.
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleClient);
                ((Activity) context).startActivityForResult(signInIntent, googleRequestCode);
            }
        });

        // The custom button forwards to the hidden Facebook login button
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facebookLoginButton.performClick();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        setupFacebookLogin();
    }

    /**
     * Registered with enableAutoManage as the failure listener; a failed connection is ignored.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled. That exception and any
     * other are only logged, and the dialog stays open.
     */
    public void handleGoogleSignInResult(Intent data) {
        try {

            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException.class);
            String name = account.getDisplayName();
            String email = account.getEmail();
            String photoUrl = "";
            // A missing photo URL makes toString throw, and the catch keeps photoUrl empty.
            try {
                photoUrl = account.getPhotoUrl().toString();
            } catch (NullPointerException e) {

            }

            String firstName = "";
            String lastName = "";

            // Splits the display name at its first space, so "first middle last" gives firstName
            // "first" and lastName "middle last"; a single word becomes firstName with an empty
            // lastName.
            if (name.contains(" ")) {
                firstName = name.substring(0, name.indexOf(" "));
                lastName = name.substring(name.indexOf(" ") + 1);
            } else {
                firstName = name;
                lastName = "";
            }
            dialog.dismiss();
            Intent intent = new Intent(context, ActivitySignup.class);
            intent.putExtra("email", email);
            intent.putExtra("firstname", firstName);
            intent.putExtra("lastname", lastName);
            intent.putExtra("imageurl", photoUrl);
            // googleId carries the text true rather than an account id.
            intent.putExtra("googleId","true");
            intent.putExtra("facebookId", "");
            context.startActivity(intent);
            // The Google session is signed out once the profile has been handed over.
            Auth.GoogleSignInApi.signOut(googleClient);


        } catch (Exception e) {
            Log.e("TAG", "Google sign in failed", e);
        }
    }

    public void showDialog() {
        // Skips showing while the activity is finishing, when adding a window can fail; init must
        // already have set context and dialog.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }
}
