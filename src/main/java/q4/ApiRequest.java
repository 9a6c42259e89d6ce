/*
 * Builds a Volley JSON request whose headers come from the owning activity, chosen per variant:
 * variant 1 sends a bearer token from the main activity's session store, variant 0 hands the work
 * to g1.AuthHeader, and any other variant sends the app's package name under code-key. The first
 * constructor sends a PUT with a body and fixes variant 1. The second sends a GET with no body and
 * takes the variant from the caller.
 */
package q4;

import android.app.Activity;
import android.util.Log;

import com.raseltelecom.topup.MainActivity;
import com.raseltelecom.topup.SplashActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * The variant picks which headers getHeaders() adds. The owner's runtime type must match the
 * variant, or the cast inside getHeaders() fails.
 */
public final class ApiRequest extends JsonObjectRequest {
    public final int variant;
    public final Activity owner;

    public ApiRequest(MainActivity mainActivity, String url, JSONObject body, MainActivityCallbacks listener, MainActivityCallbacks errorListener) {
        super(Request.Method.PUT, url, body, listener, errorListener);
        this.variant = 1;
        this.owner = mainActivity;
    }

    @Override
    public final Map getHeaders() {
        switch (this.variant) {
            case 0:
                HashMap hashMap = new HashMap();
                StringBuilder sb = new StringBuilder("Bearer ");
                g1.AuthHeader.putToken(((MainActivity) this.owner).sessionStore, sb, hashMap, "Authorization");
                return hashMap;
            case 1:
                HashMap hashMap2 = new HashMap();
                // The token is read each time Volley asks for headers, which it does when it
                // performs the request, so the header carries what the session store holds at send
                // time.
                hashMap2.put("Authorization", "Bearer " + ((MainActivity) this.owner).sessionStore.getToken());
                Log.d("Headers", "Authorization Header set");
                return hashMap2;
            default:
                HashMap hashMap3 = new HashMap();
                hashMap3.put("code-key", ((SplashActivity) this.owner).getPackageName());
                return hashMap3;
        }
    }

    public ApiRequest(Activity owner, String url, Response.Listener listener, Response.ErrorListener errorListener, int variant) {
        // The body is null, so this GET carries no JSON payload.
        super(Request.Method.GET, url, null, listener, errorListener);
        this.variant = variant;
        this.owner = owner;
    }
}
