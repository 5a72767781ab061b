/*
 * Both accessors are package-private, so only code in the review package can read the intent and
 * the no-op flag. ReviewInfoImpl supplies both values.
 */
package review;

import android.app.PendingIntent;

/**
 * What requestReviewFlow yields and launchReviewFlow needs: the store's confirmation intent, or a
 * no-op marker when no review dialog is to be shown.
 */
public abstract class ReviewInfo {

	abstract PendingIntent getPendingIntent();

	abstract boolean isNoOp();
}
