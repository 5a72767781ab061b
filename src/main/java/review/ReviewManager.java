package review;

import android.app.Activity;

import e6.Task;

/**
 * Two-step flow: requestReviewFlow supplies the ReviewInfo that launchReviewFlow needs.
 */
public interface ReviewManager {
	Task<ReviewInfo> requestReviewFlow();

	Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
