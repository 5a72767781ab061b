/*
 * Keeps an app-wide analytics session in step with activity lifecycle callbacks. activateApp
 * registers the callbacks once, and nothing is tracked until it has run. Resume and pause count
 * foreground activities on the caller's thread, then hand session updates to a single-thread
 * scheduler, which runs them one at a time in order. A pause that leaves no activity resumed
 * schedules a task that ends the session after the settings timeout, and the next resume cancels
 * that task. The session is written to disk after each update and reloaded on create when none is
 * in memory.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import app.activitytracking.ActivityTracker;
import app.codeless.CodelessTracker;
import app.contextstop.ContextStopHandler;
import app.internal.AppSettings;
import app.internal.AppSettingsManager;
import app.internal.FeatureManager;
import app.internal.Logger;
import app.internal.Utility;
import app.resumewatch.ResumeWatcher;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityLifecycleTracker {

	private static final String TAG = "y2.a";
	/**
	 * Has one worker thread, so each session update and end-of-session task runs in submission
	 * order and no two touch currentSession at once.
	 */
	private static final ScheduledExecutorService scheduler =
			Executors.newSingleThreadScheduledExecutor();

	/**
	 * Counts resumes minus pauses. At zero or below, no activity is in the foreground, and the
	 * end-session task is armed.
	 */
	private static AtomicInteger resumedCount = new AtomicInteger(0);
	private static AtomicBoolean isTracking = new AtomicBoolean(false);

	private static long lastResumeTime;
	private static volatile SessionInfo currentSession;
	/**
	 * Holds the pending end-session task, if any. It is guarded by currentFutureLock because the
	 * caller's thread cancels it while the scheduler thread sets and clears it.
	 */
	private static volatile ScheduledFuture currentFuture;
	private static WeakReference<Activity> foregroundActivity;
	private static final Object currentFutureLock = new Object();
	private static String appId;

	static ScheduledExecutorService getScheduler() {
		return scheduler;
	}

	private static void cancelLogActivityTimer() {
		synchronized (currentFutureLock) {
			if (currentFuture != null) {
				// Passing false lets a task that is already running finish, which is why that task
				// checks resumedCount again itself.
				currentFuture.cancel(false);
			}
			currentFuture = null;
		}
	}

	public static UUID getCurrentSessionGuid() {
		if (currentSession != null) {
			return currentSession.getSessionId();
		}
		return null;
	}

	public static Activity getCurrentActivity() {
		// The weak reference can be cleared once the activity is collected, so this can return
		// null even after a resume.
		if (foregroundActivity != null) {
			return foregroundActivity.get();
		}
		return null;
	}

	private static int getSessionTimeoutInSeconds() {
		// Falls back to the default timeout until app settings for the current application id are
		// cached.
		AppSettings settings =
				AppSettingsManager.getCachedAppSettings(FacebookSdk.getApplicationId());
		if (settings == null) {
			return SessionConstants.getDefaultSessionTimeoutInSeconds();
		}
		return settings.getSessionTimeoutInSeconds();
	}

	public static void onActivityCreated(Activity activity) {
		scheduler.execute(
				new Runnable() {
					@Override
					public void run() {
						// Queued before any resume task for the same start, so a saved session is
						// restored before resume decides whether to continue it or start a new
						// one.
						if (currentSession == null) {
							currentSession = SessionInfo.loadFromDisk();
						}
					}
				});
	}

	public static void onActivityResumed(final Activity activity) {
		foregroundActivity = new WeakReference<Activity>(activity);

		resumedCount.incrementAndGet();
		// Cancels a pending end-session task, so returning within the timeout keeps the current
		// session.
		cancelLogActivityTimer();
		// The time is captured here rather than inside the task, so a delayed task still records
		// when the event happened.
		final long currentTime = System.currentTimeMillis();
		lastResumeTime = currentTime;
		final String activityName =
				Utility.getActivityName(activity);
		CodelessTracker.onActivityResumed(activity);
		ResumeWatcher.onActivityResumed(activity);
		ActivityTracker.trackActivity(activity);
		final Context appContext = activity.getApplicationContext();

		scheduler.execute(
				new Runnable() {
					@Override
					public void run() {
						if (currentSession == null) {
							currentSession = new SessionInfo(currentTime, null);
							SessionLogger.logActivateApp(activityName, null, appId, appContext);
						} else if (currentSession.getLastEventTime() != null) {
							long suspendTime = currentTime - currentSession.getLastEventTime();
							// Compares in milliseconds. With a 60-second timeout, a 90,000 ms gap
							// ends the old session and starts a new one. A 5,000 ms gap only
							// counts an interruption, and a gap of 1,000 ms or less changes
							// nothing.
							if (suspendTime > getSessionTimeoutInSeconds() * 1000) {
								SessionLogger.logDeactivateApp(activityName, currentSession, appId);
								SessionLogger.logActivateApp(activityName, null, appId, appContext);
								currentSession = new SessionInfo(currentTime, null);
							} else if (suspendTime > 1000) {
								currentSession.incrementInterruptionCount();
							}
						}

						currentSession.setLastEventTime(currentTime);
						currentSession.writeToDisk();
					}
				});
	}

	private static void onActivityPaused(final Activity activity) {
		// A pause with no matching resume would take the count to -1. It is reset to 0 so that
		// later resumes still bring the count back above zero.
		if (resumedCount.decrementAndGet() < 0) {
			resumedCount.set(0);
			Log.w(
					TAG,
					"Unexpected activity pause without a matching activity resume. "
							+ "Logging data may be incorrect. Make sure you call activateApp "
							+ "from your Application's onCreate method");
		}
		cancelLogActivityTimer();

		final long currentTime = System.currentTimeMillis();
		final String activityName =
				Utility.getActivityName(activity);
		CodelessTracker.onActivityPaused(activity);

		scheduler.execute(
				new Runnable() {
					@Override
					public void run() {
						if (currentSession == null) {
							currentSession = new SessionInfo(currentTime, null);
						}

						currentSession.setLastEventTime(currentTime);
						// This is read on the scheduler thread, so a resume made after this pause
						// but before the task runs stops the timer from being armed.
						if (resumedCount.get() <= 0) {
							// Ends the session if nothing resumes before the timeout
							Runnable endSessionTask =
									new Runnable() {
										@Override
										public void run() {
											// Checked again when the timeout fires, because a
											// resume may have arrived after scheduling without
											// stopping a task that had already started.
											if (resumedCount.get() <= 0) {
												SessionLogger.logDeactivateApp(activityName, currentSession, appId);
												SessionInfo.clearSavedSession();
												currentSession = null;
											}
											synchronized (currentFutureLock) {
												currentFuture = null;
											}
										}
									};
							synchronized (currentFutureLock) {
								currentFuture =
										getScheduler()
												.schedule(endSessionTask, getSessionTimeoutInSeconds(), TimeUnit.SECONDS);
							}
						}
						final long snapshot = lastResumeTime;
						// Uses whole seconds, rounded down. A resume at 10,000 ms and a pause at
						// 25,500 ms log 15 seconds. A value of 0 means no resume was recorded, and
						// 0 seconds is logged.
						final long secondsSinceResume = snapshot > 0 ? (currentTime - snapshot) / 1000 : 0;
						ActivityTimeLogger.logActivityTime(activityName, secondsSinceResume);
						currentSession.writeToDisk();
					}
				});
	}

	private static void onActivityDestroyed(Activity activity) {
		CodelessTracker.onActivityDestroyed(activity);
	}

	private static int startCount = 0;

	public static boolean isAppInBackground() {
		// Raised in onActivityStarted and lowered in onActivityStopped, so zero means no activity
		// is currently started.
		return startCount == 0;
	}

	public static void activateApp(Application application, final String appId) {
		// Only the first call registers callbacks and stores appId. Later calls return at once,
		// even with a different appId.
		if (!isTracking.compareAndSet(false, true)) {
			return;
		}
		FeatureManager.checkFeature(FeatureManager.Feature.CodelessEvents,
				new FeatureManager.Callback() {
					@Override
					public void onCompleted(boolean enabled) {
						if (enabled) {
							CodelessTracker.enable();
						} else {
							CodelessTracker.disable();
						}
					}
				});
		// Stored in a static field so that the session logging in the scheduled tasks can reach
		// it.
		ActivityLifecycleTracker.appId = appId;
		application.registerActivityLifecycleCallbacks(
				new Application.ActivityLifecycleCallbacks() {
					@Override
					public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
						Logger.log(LoggingBehavior.APP_EVENTS, TAG, "onActivityCreated");
						LifecycleCheck.onLifecycleEvent();
						ActivityLifecycleTracker.onActivityCreated(activity);
					}

					@Override
					public void onActivityResumed(Activity activity) {
						Logger.log(LoggingBehavior.APP_EVENTS, TAG, "onActivityResumed");
						LifecycleCheck.onLifecycleEvent();
						ActivityLifecycleTracker.onActivityResumed(activity);
					}

					@Override
					public void onActivityPaused(Activity activity) {
						Logger.log(LoggingBehavior.APP_EVENTS, TAG, "onActivityPaused");
						LifecycleCheck.onLifecycleEvent();
						ActivityLifecycleTracker.onActivityPaused(activity);
					}

					@Override
					public void onActivityStopped(Activity activity) {
						Logger.log(LoggingBehavior.APP_EVENTS, TAG, "onActivityStopped");
						ContextStopHandler.onContextStop();
						startCount--;
					}

					@Override
					public void onActivitySaveInstanceState(
							Activity activity, Bundle outState) {
						Logger.log(LoggingBehavior.APP_EVENTS, TAG, "onActivitySaveInstanceState");
					}

					@Override
					public void onActivityStarted(Activity activity) {
						startCount++;
						Logger.log(LoggingBehavior.APP_EVENTS, TAG, "onActivityStarted");
					}

					@Override
					public void onActivityDestroyed(Activity activity) {
						Logger.log(LoggingBehavior.APP_EVENTS, TAG, "onActivityDestroyed");
						ActivityLifecycleTracker.onActivityDestroyed(activity);
					}
				});
	}
}
