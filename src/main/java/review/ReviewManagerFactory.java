/*
 * Each call wraps a new ReviewService for the given context in a new ReviewManagerImpl. The
 * private constructor blocks instances.
 */
package review;

import android.content.Context;

/**
 * Entry point: a ReviewManager bound to the store's review service for this app.
 */
public final class ReviewManagerFactory {

	private ReviewManagerFactory() {
	}

	public static ReviewManager create(Context context) {
		return new ReviewManagerImpl(new ReviewService(context));
	}
}
