/*
 * Two-step review flow: request review info, then launch with it.
 */
package review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public interface ReviewManager {
	Task<ReviewInfo> requestReviewFlow();

	Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
