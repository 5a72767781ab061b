/*
 * Launches any given Intent and returns the raw result code and data as received.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class StartActivityForResult extends ActivityResultContract<Intent, ActivityResult> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    @Override // contract.ActivityResultContract
    public Intent createIntent(Context context, Intent input) {
        // The input Intent is returned unchanged, and the Context is not used.
        return input;
    }

    @Override // contract.ActivityResultContract
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // Wraps the code and Intent exactly as given, including a null Intent.
        return new ActivityResult(resultCode, intent);
    }
}
