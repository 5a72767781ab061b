/*
 * Builds and starts the shared Volley queue on first use, caching under a "volley" folder of the
 * app's cache directory. Later calls return the same running queue, whatever context they pass.
 */
package toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Holds the one Volley request queue of the app, created and started on first use. It is built
 * as Volley.newRequestQueue builds it on API 9 and later (disk cache, HttpURLConnection stack),
 * without touching the Apache HTTP classes that Volley keeps for older devices.
 */
public class SyncHelper {
    private static RequestQueue requestQueue;

    /**
     * synchronized so that two first callers cannot both build and start a queue.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // The application context supplies the cache directory, so the location does not
            // depend on the caller passing an Activity or a Service.
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
            requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }
}
