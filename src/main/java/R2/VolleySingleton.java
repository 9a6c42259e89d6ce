/*
 * Keeps one Volley RequestQueue per process: the synchronized getInstance builds it on the first
 * call, and every later caller gets that same queue whatever Context it passes.
 */
package R2;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one request queue, made on first use from the application context.
 */
public final class VolleySingleton {
    private static VolleySingleton instance;
    private final RequestQueue requestQueue;

    private VolleySingleton(Context context) {
        // Built from the application context rather than the calling Activity, since the queue
        // outlives any one screen.
        this.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public final void addToRequestQueue(Request request) {
        this.requestQueue.add(request);
    }
}
