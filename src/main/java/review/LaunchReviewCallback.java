package review;

import android.app.PendingIntent;
import android.os.Bundle;

final class LaunchReviewCallback extends ReviewInfoCallback {

	LaunchReviewCallback(ReviewService reviewService, e6.i_2 taskSource, String str) {
		super(reviewService, new f7.i_2("OnRequestInstallCallback"), taskSource);
	}

	@Override
	public final void M0(Bundle bundle) {
		super.M0(bundle);
		// Builds the ReviewInfo from these two bundle keys and completes the task with it. A
		// missing no-op flag reads as false.
		PendingIntent pendingIntent = (PendingIntent) bundle.get("confirmation_intent");
		boolean noOp = bundle.getBoolean("is_review_no_op");
		ReviewInfoImpl reviewInfo = new ReviewInfoImpl(pendingIntent, noOp);
		this.callback.e(reviewInfo);
	}

}
