/*
 * Asks the service for review info, then launches the review UI by starting a wrapper activity.
 * That activity gets the confirmation intent, the caller's UI visibility flags and a result
 * receiver.
 */
package review;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

@SuppressLint("RestrictedApi")
public final class ReviewManagerImpl implements ReviewManager {

	private final ReviewService manager;
	private final Handler handler = new Handler(Looper.getMainLooper());

	ReviewManagerImpl(ReviewService reviewService) {
		this.manager = reviewService;
	}

	@Override
	public final Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
		// A no-op info returns an already-completed task and starts no activity.
		if (reviewInfo.isNoOp()) {
			return Tasks.forResult(null);
		}
		Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
		intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
		intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
		TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();
		// The receiver is bound to a main-looper handler and completes taskSource when a result
		// comes back.
		intent.putExtra("result_receiver", new ReviewResultReceiver(this, this.handler, taskSource));
		activity.startActivity(intent);
		// The returned task stays pending until the receiver gets a result.
		return taskSource.getTask();
	}

	@Override
	public final Task<ReviewInfo> requestReviewFlow() {
		return this.manager.requestInfo();
	}
}
