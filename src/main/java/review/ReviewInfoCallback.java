package review;

import android.os.Bundle;

import f7.t_2;

class ReviewInfoCallback extends f7.g_2 {
	final ReviewService service;
	final f7.i_2 logger;
	final e6.i_2 callback;

	ReviewInfoCallback(ReviewService service, f7.i_2 logger, e6.i_2 callback) {
		this.service = service;
		this.logger = logger;
		this.callback = callback;
	}

	/**
	 * Passes the task source to the service's delegate when one is set, then logs. Subclasses call
	 * this before completing the task.
	 */
	@Override
	public void M0(Bundle bundle) {
		t_2 launchReviewDialogTaskRunner = this.service.delegate;
		if (launchReviewDialogTaskRunner != null) {
			launchReviewDialogTaskRunner.u(callback);
		}
		this.logger.c("onGetLaunchReviewFlowInfo");
	}
}
