// Stand-in for the Play store's in-app review service that review.ReviewManagerImpl connects to: there is no store here, so every request answers with a no-op review info.
package review;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ReviewService {

	/** The open binding to the store service; there is none here. */
	Connection delegate;

	private final String packageName;

	ReviewService(Context context) {
		this.packageName = context.getPackageName();
	}

	/** The store's reply carries no confirmation intent and the no-op flag. */
	Task<ReviewInfo> requestInfo() {
		TaskCompletionSource<ReviewInfo> taskSource = new TaskCompletionSource<>();
		Bundle reply = new Bundle();
		reply.putBoolean("is_review_no_op", true);
		new LaunchReviewCallback(this, taskSource, packageName).onGetLaunchReviewFlowInfo(reply);
		return taskSource.getTask();
	}

	/** A binding to the store service, released once a request has its answer. */
	interface Connection {
		void release(TaskCompletionSource<?> taskSource);
	}

	/** Receives the store service's answer to a review-flow request. */
	abstract static class Callback {
		public abstract void onGetLaunchReviewFlowInfo(Bundle bundle);
	}

	static final class Logger {
		private final String tag;

		Logger(String tag) {
			this.tag = tag;
		}

		void info(String message) {
			Log.i("PlayCore", tag + ": " + message);
		}
	}
}
