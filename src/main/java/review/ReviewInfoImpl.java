/*
 * Final and package-private, so ReviewInfo values are built only inside the review package. Both
 * fields are fixed at construction and returned unchanged.
 */
package review;

import android.app.PendingIntent;

final class ReviewInfoImpl extends ReviewInfo {

	private final PendingIntent pendingIntent;
	private final boolean noOp;

	ReviewInfoImpl(PendingIntent pendingIntent, boolean noOp) {
		this.pendingIntent = pendingIntent;
		this.noOp = noOp;
	}

	@Override
	PendingIntent getPendingIntent() {
		return pendingIntent;
	}

	@Override
	boolean isNoOp() {
		return noOp;
	}
}
