/*
 * Base reply handler that holds the service, a logger and the task to complete. On a reply it
 * releases that task from the service's connection, if one exists, and logs the reply.
 */
package review;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

class ReviewInfoCallback extends ReviewService.Callback {
	final ReviewService service;
	final ReviewService.Logger logger;
	final TaskCompletionSource<ReviewInfo> callback;

	ReviewInfoCallback(ReviewService service, ReviewService.Logger logger, TaskCompletionSource<ReviewInfo> callback) {
		this.service = service;
		this.logger = logger;
		this.callback = callback;
	}

	@Override
	public void onGetLaunchReviewFlowInfo(Bundle bundle) {
		ReviewService.Connection connection = this.service.delegate;
		if (connection != null) {
			connection.release(callback);
		}
		this.logger.info("onGetLaunchReviewFlowInfo");
	}
}
