/*
 * Implements RunnableTarget by posting each task to a Handler on the main looper, so tasks run
 * later on the Android main thread; flush keeps no queue and does nothing.
 */
package app.auth.token;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import core.RunnableTarget;

public class MainThreadExecutor
        implements RunnableTarget {

    private final Handler handler;

    @SuppressLint("ThreadPoolCreation")
    public MainThreadExecutor() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void post(Runnable task) {
        // Always execute on Android main thread
        handler.post(task);

    }

    @Override
    public void flush() {


    }
}
