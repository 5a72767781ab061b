/*
 * On a review-flow reply, first runs the base handling, then builds a ReviewInfoImpl from the
 * bundle and completes the waiting task with it.
 */
package review;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

final class LaunchReviewCallback extends ReviewInfoCallback {

	LaunchReviewCallback(ReviewService reviewService, TaskCompletionSource<ReviewInfo> taskSource, String packageName) {
		// Logs under its own tag.
		super(reviewService, new ReviewService.Logger("OnRequestInstallCallback"), taskSource);
	}

	@Override
	public final void onGetLaunchReviewFlowInfo(Bundle bundle) {
		// Base call releases the connection and logs before the result is set.
		super.onGetLaunchReviewFlowInfo(bundle);
		PendingIntent pendingIntent = (PendingIntent) bundle.get("confirmation_intent");
		boolean noOp = bundle.getBoolean("is_review_no_op");
		ReviewInfoImpl reviewInfo = new ReviewInfoImpl(pendingIntent, noOp);
		// trySetResult does nothing if the task is already complete.
		this.callback.trySetResult(reviewInfo);
	}

}
