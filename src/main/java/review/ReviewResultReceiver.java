/*
 * Completes the launch task with null when the wrapper activity sends any result, whatever its
 * code or bundle.
 */
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

final class ReviewResultReceiver extends ResultReceiver {

	final TaskCompletionSource<Void> taskSource;

	ReviewResultReceiver(ReviewManagerImpl reviewManagerImpl, Handler handler, TaskCompletionSource<Void> taskSource) {
		// The handler decides which thread onReceiveResult runs on.
		super(handler);
		this.taskSource = taskSource;
	}

	@Override
	public final void onReceiveResult(int resultCode, Bundle bundle) {
		taskSource.trySetResult(null);
	}
}
