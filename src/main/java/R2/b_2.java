package R2;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one request queue, made on first use from the application context.
 */
public final class b_2 {
    private static b_2 instance;
    private final RequestQueue requestQueue;

    private b_2(Context context) {
        this.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized b_2 o(Context context) {
        if (instance == null) {
            instance = new b_2(context);
        }
        return instance;
    }

    public final void a(Request request) {
        this.requestQueue.add(request);
    }
}
