/*
 * Runs the log in, sign up, forgot password, change password and phone verification screens
 * against the test backend. Each test starts signed out with an address no other test in the run
 * has used. Accounts that must already exist are registered through the api, and each reply is
 * awaited by name. The screen under test is then driven by typing into fields and clicking. The
 * helpers wait on the main looper for a toast or a started activity, so every check reads the
 * reaction to its own click.
 */
package com.calrelor.photographer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.AppUtils;
import app.ui.PrefsHelper;
import support.SignedInTest;

/** J3 log in, J5 sign up, J6 forgot password, J7 change password, J8 phone verification. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends SignedInTest {
    /**
     * The static counter keeps growing across test instances, so each test registers a fresh
     * address.
     */
    private static int users;
    private final PrefsHelper prefs = PrefsHelper.getInstance();
    private String email;

    @Before
    public void setUp() {
        prefs.init(context);
        // Status "0" is the signed-out value; a successful login is expected to set it to "1".
        prefs.putString(AppUtils.loginStatusKey, "0");
        email = "account" + (++users) + "@example.com";
    }

    @After
    public void tearDown() {
        // The SMS code is cleared after every test, because the OTP failure test relies on no code
        // being set.
        PhoneAuthProvider.setSmsCodeForTest(null);
    }

    /**
     * Registration goes through the api, not the sign-up screen; a reply starting with event:
     * marks success.
     */
    private void register(String address) throws Exception {
        api.init(callback, context);
        api.registerUser(api.createRegisterJson("Ann", "Lee", address, "9000000001", "", "IN", "true", "", "", "", "", "", "secret", "INR", "Asia/Kolkata", ""));
        assertTrue(await("User_Register").startsWith("event:"));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Toasts are reset first so one left from an earlier click cannot satisfy the wait.
     */
    private static String toastAfterClick(Activity activity, int id) throws InterruptedException {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * peek is used to wait without consuming, then get removes the intent so the next call sees a
     * later start.
     */
    private static Intent started(Activity activity) throws InterruptedException {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A depth-first search that also tests the root view. It returns the first view of the type,
     * or null when the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void loginStoresTokensAndOpensHome() throws Exception {
        register(email);
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        type(login, R.id.edit_email, email);
        type(login, R.id.edit_password, "secret");
        login.findViewById(R.id.layout_sign_in).performClick();
        // A successful login opens Home and stores status "1", a non-empty access token and the
        // user JSON with the typed email.
        assertEquals(HomeActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("1", prefs.getString(AppUtils.loginStatusKey));
        assertFalse(prefs.getString(AppUtils.accessTokenKey).isEmpty());
        assertEquals(email, new JSONObject(prefs.getString(AppUtils.userKey)).getString("email"));
    }

    @Test
    public void loginChecksFieldsPasswordAndNetwork() throws Exception {
        register(email);
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // The checks fire in order: empty email, malformed email, empty password, then wrong
        // password.
        assertEquals("Enter email address!!", toastAfterClick(login, R.id.layout_sign_in));
        type(login, R.id.edit_email, "ann");
        assertEquals("Enter valid email address!", toastAfterClick(login, R.id.layout_sign_in));
        type(login, R.id.edit_email, email);
        assertEquals("Password cannot be empty!!", toastAfterClick(login, R.id.layout_sign_in));
        type(login, R.id.edit_password, "wrong1");
        assertEquals("Password you entered is incorrect!", toastAfterClick(login, R.id.layout_sign_in));
        // The password is still wrong when the network is removed, yet the no-internet toast wins,
        // so connectivity is checked before the server call.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("No internet connection!!", toastAfterClick(login, R.id.layout_sign_in));
    }

    private ActivitySignup signupWithIndia() throws Exception {
        ActivitySignup signup = Robolectric.buildActivity(ActivitySignup.class).setup().get();
        type(signup, R.id.edit_firstname, "Ann");
        type(signup, R.id.edit_lastname, "Lee");
        type(signup, R.id.edit_email_address, email);
        type(signup, R.id.edit_signup_password, "secret");
        // Every text field is filled, but without a country the sign-up click is refused.
        assertEquals("Select Country", toastAfterClick(signup, R.id.layout_sign_up));
        signup.findViewById(R.id.text_country).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, EditText.class).setText("India");
        RecyclerView list = find(picker, RecyclerView.class);
        // Typing the filter narrows the picker list asynchronously; fewer than five rows shows the
        // filter has applied.
        idleUntil(() -> list.getAdapter().getItemCount() < 5);
        // The RecyclerView only creates row views after measure and layout, so it is given a
        // screen-sized layout before its children are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.text_country);
            if (row.getText().toString().equals("India")) row.performClick();
        }
        // Choosing the country fills its dial code and enables the mobile field.
        assertEquals("+91", ((TextView) signup.findViewById(R.id.text_dial_code)).getText().toString());
        assertTrue(signup.findViewById(R.id.edit_mobile).isEnabled());
        type(signup, R.id.edit_mobile, "9000000009");
        return signup;
    }

    /**
     * Sign up first shows a confirmation dialog, and its positive button starts the registration.
     */
    private static void confirm(Activity activity) {
        activity.findViewById(R.id.layout_sign_up).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void signupRegistersThenLoginWithEmail() throws Exception {
        ActivitySignup signup = signupWithIndia();
        confirm(signup);
        // On success sign-up opens login with the address passed as the Email extra.
        Intent login = started(signup);
        assertEquals(ActivityLogin.class.getName(), login.getComponent().getClassName());
        assertEquals(email, login.getStringExtra("Email"));
        api.init(callback, context);
        api.loginUser(api.createLoginJson(email, "secret"));
        assertTrue(await("User_Login").startsWith("event:"));
        // Logging in through the api stores the country code and mobile sent from the sign-up
        // screen.
        assertEquals("IN", prefs.getString("country_code"));
        assertEquals("9000000009", new JSONObject(prefs.getString(AppUtils.userKey)).getString("mobile"));
    }

    @Test
    public void signupRejectsWeakPasswordAndExistingUser() throws Exception {
        register(email);
        ActivitySignup signup = signupWithIndia();
        // Five characters are refused, so the minimum is six.
        type(signup, R.id.edit_signup_password, "abc12");
        assertEquals("Weak Password! Minimum 6 characters required.", toastAfterClick(signup, R.id.layout_sign_up));
        type(signup, R.id.edit_signup_password, "secret");
        confirm(signup);
        // An existing address still moves on to login, carrying the email, with an already-exists
        // toast.
        Intent login = started(signup);
        assertEquals("User Already Exists! Please Login!", ShadowToast.getTextOfLatestToast());
        assertEquals(email, login.getStringExtra("Email"));
    }

    @Test
    public void forgotPasswordFromLoginSendsAndFinishes() throws Exception {
        register(email);
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.text_forgot_password).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The forgot screen is built from the intent the login link started, so it gets the extras
        // login passed.
        ActivityForgotPassword forgot = Robolectric.buildActivity(ActivityForgotPassword.class, intent).setup().get();
        type(forgot, R.id.edit_email_forgotpassword, email);
        assertEquals("New password sent to your email, please check.", toastAfterClick(forgot, R.id.layout_send_email));
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void forgotPasswordFallsBackToFirebaseForUnknownUsers() throws Exception {
        // This user exists only in FirebaseAuth, not in the backend, so sending takes the Firebase
        // fallback. An address known to neither gets the not-registered toast.
        FirebaseAuth.addUserForTest("old-" + email, "old-" + email, "secret");
        ActivityForgotPassword forgot = Robolectric.buildActivity(ActivityForgotPassword.class).setup().get();
        assertEquals("Email cannot be empty!", toastAfterClick(forgot, R.id.layout_send_email));
        type(forgot, R.id.edit_email_forgotpassword, "old-" + email);
        assertEquals("Email sent !!!", toastAfterClick(forgot, R.id.layout_send_email));
        type(forgot, R.id.edit_email_forgotpassword, "nobody-" + email);
        assertEquals("User not registered !!!", toastAfterClick(forgot, R.id.layout_send_email));
    }

    @Test
    public void changePasswordLogsOutToLogin() throws Exception {
        signIn();
        String address = new JSONObject(prefs.getString(AppUtils.userKey)).getString("email");
        // Home is started before Settings, so the screens are opened in the same order as in the
        // app.
        Robolectric.buildActivity(HomeActivity.class).setup();
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        settings.findViewById(R.id.layout_reset_password).performClick();
        ActivityResetPassword reset = Robolectric.buildActivity(ActivityResetPassword.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        type(reset, R.id.edit_old_password, "wrong1");
        type(reset, R.id.edit_new_password, "secret2");
        type(reset, R.id.edit_confirm_new_password, "secret2");
        // A wrong old password is refused by the server, and the screen stays open.
        assertEquals("Reset Password Failed! Verify Old Password.", toastAfterClick(reset, R.id.layout_reset_password));
        type(reset, R.id.edit_old_password, "secret");
        reset.findViewById(R.id.layout_reset_password).performClick();
        // With the right old password the user is signed out, status goes back to "0", and login
        // opens with the address filled in.
        Intent login = started(reset);
        assertEquals(ActivityLogin.class.getName(), login.getComponent().getClassName());
        assertEquals(address, login.getStringExtra("Email"));
        assertEquals("0", prefs.getString(AppUtils.loginStatusKey));
        api.init(callback, context);
        // The new password must now work through the api.
        api.loginUser(api.createLoginJson(address, "secret2"));
        assertTrue(await("User_Login").startsWith("event:"));
    }

    @Test
    public void changePasswordChecksFields() throws Exception {
        ActivityResetPassword reset = Robolectric.buildActivity(ActivityResetPassword.class).setup().get();
        // Checks run in order: empty password, weak new password, then a confirmation that does
        // not match.
        assertEquals("Password cannot be empty!", toastAfterClick(reset, R.id.layout_reset_password));
        type(reset, R.id.edit_old_password, "secret");
        type(reset, R.id.edit_new_password, "abc12");
        assertEquals("Weak Password! Minimum 6 characters required.", toastAfterClick(reset, R.id.layout_reset_password));
        type(reset, R.id.edit_new_password, "secret2");
        type(reset, R.id.edit_confirm_new_password, "secret3");
        assertEquals("Password doesn't match.", toastAfterClick(reset, R.id.layout_reset_password));
    }

    private Intent otpIntent() {
        // These are the extras the OTP screen gets from sign-up; dialCode is an int here, not
        // text.
        return new Intent(context, ActivityOtp.class).putExtra("firstName", "Ann").putExtra("lastName", "Lee")
                .putExtra("emailAddress", email).putExtra("mobile", "9000000009").putExtra("password", "secret")
                .putExtra("profilePic", "").putExtra("isActive", true).putExtra("facebookId", "").putExtra("googleId", "")
                .putExtra("country", "IN").putExtra("currency", "INR").putExtra("dialCode", 91);
    }

    @Test
    public void otpVerifiesResendsAndRegisters() throws Exception {
        // The code is set before the screen starts, so verification completes at once, fills the
        // field and shows the progress layout.
        PhoneAuthProvider.setSmsCodeForTest("123456");
        ActivityOtp otp = Robolectric.buildActivity(ActivityOtp.class, otpIntent()).setup().get();
        assertEquals("123456", ((TextView) otp.findViewById(R.id.edit_otp_mobile)).getText().toString());
        assertEquals(View.VISIBLE, otp.findViewById(R.id.layout_progess_otp).getVisibility());
        PhoneAuthProvider.setSmsCodeForTest("654321");
        // Resend runs verification again with the new code.
        otp.findViewById(R.id.text_otp_resend).performClick();
        StartTest.pass(0);
        assertEquals("654321", ((TextView) otp.findViewById(R.id.edit_otp_mobile)).getText().toString());
        // After verifying, the screen registers the user and opens login with the address, and the
        // api login confirms the account exists.
        Intent login = started(otp);
        assertEquals(email, login.getStringExtra("Email"));
        api.init(callback, context);
        api.loginUser(api.createLoginJson(email, "secret"));
        assertTrue(await("User_Login").startsWith("event:"));
    }

    @Test
    public void otpFailureOrExistingUserFinishes() throws Exception {
        // With no SMS code set, verification fails and the screen finishes at once with a failure
        // toast.
        ActivityOtp failed = Robolectric.buildActivity(ActivityOtp.class, otpIntent()).setup().get();
        assertTrue(failed.isFinishing());
        assertEquals("Verification failed ! Check your mobile number", ShadowToast.getTextOfLatestToast());
        register(email);
        PhoneAuthProvider.setSmsCodeForTest("123456");
        // Verification now succeeds, but the address was just registered, so the screen finishes
        // with an already-exists toast.
        ActivityOtp existing = Robolectric.buildActivity(ActivityOtp.class, otpIntent()).setup().get();
        idleUntil(existing::isFinishing);
        assertEquals("User Already Exists!", ShadowToast.getTextOfLatestToast());
    }
}
