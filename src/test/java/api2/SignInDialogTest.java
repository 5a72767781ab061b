/*
 * Signs in a Google account, hands SignInDialog an empty result intent, and checks the
 * ActivitySignup intent that the host activity starts. The display name is split at the first
 * space: "Ana Maria Lopez" gives first name "Ana" and last name "Maria Lopez".
 */
package api2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.calrelor.photographer.activities.ActivitySignup;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A Google sign-in's name and email reach ActivitySignup's intent through SignInDialog. */
@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {

    @Test
    public void googleSignInHandsNameAndEmailToSignup() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        // A MaterialComponents theme is set before the dialog is built, because Material widgets
        // inflate only under such a theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        // The account registered here is what the sign-in result resolves to, so the intent passed
        // below carries nothing of its own.
        GoogleSignIn.signInForTest(new GoogleSignInAccount("Ana Maria Lopez", "ana@example.com", null));
        SignInDialog dialog = SignInDialog.getInstance();
        dialog.init(activity);

        dialog.handleGoogleSignInResult(new Intent());

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySignup.class.getName(), started.getComponent().getClassName());
        assertEquals("Ana", started.getStringExtra("firstname"));
        assertEquals("Maria Lopez", started.getStringExtra("lastname"));
        assertEquals("ana@example.com", started.getStringExtra("email"));
        // googleId holds the string "true", not an account id.
        assertEquals("true", started.getStringExtra("googleId"));
    }
}
