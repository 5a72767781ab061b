package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

final class ReviewResultReceiver extends ResultReceiver {

	final e6.i_2 taskSource;

	ReviewResultReceiver(ReviewManagerImpl reviewManagerImpl, Handler handler, e6.i_2 taskSource) {
		super(handler);
		this.taskSource = taskSource;
	}

	/**
	 * Every result code completes the task with null, so callers cannot tell how the dialog ended;
	 * resultCode and bundle are ignored.
	 */
	@Override
	public final void onReceiveResult(int resultCode, Bundle bundle) {
		taskSource.e(null);
	}
}
