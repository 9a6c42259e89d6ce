/*
 * Carries the fcm_token upload and its replies for the main activity: onComplete() takes the token
 * from a finished task, wraps it in a JSON body and queues a PUT through the Volley singleton, and
 * the reply or error returns to new instances of this class. Every reply path closes the
 * activity's loading dialog, either at once or 500 ms later through DialogDismisser. Only
 * onErrorResponse() reads the kind, and the other methods behave the same for any kind.
 */
package q4;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.raseltelecom.topup.MainActivity;
import com.raseltelecom.topup.fragments.HistoryFragment;
import com.raseltelecom.topup.fragments.NCCFragment;
import com.raseltelecom.topup.fragments.ProfileFragment;
import com.raseltelecom.topup.fragments.PromoFragment;
import com.raseltelecom.topup.fragments.SendFragment;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * One class serves several listener roles, and the kind field picks the behaviour. Kind 1 handles
 * request errors with a session dialog, kinds 3 and 4 are the token upload's success and error
 * listeners, and onTabSelected() switches fragments.
 */
public final class MainActivityCallbacks implements OnCompleteListener<String>, Response.ErrorListener, z0.OnTabSelectedListener, Response.Listener<JSONObject> {
    /**
     * Fixed at construction, 1 selects the reply-parsing error branch and any other value selects
     * the short fallback branch.
     */
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            case 1:
                MainActivity mainActivity = this.activity;
                // Volley leaves networkResponse null when no HTTP reply arrived, as on a timeout
                // or lost connection, and that case takes the network-error branch below.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    String message = "An error occurred.";
                    // Stays empty unless the body has errors.session, so the dialog and toast
                    // below can receive an empty string.
                    String session = "";
                    try {
                        String body = new String(response.data, StandardCharsets.UTF_8);
                        JSONObject json = new JSONObject(body);
                        message = json.optString("message", "An error occurred.");
                        if (json.has("errors")) {
                            JSONObject errors = json.getJSONObject("errors");
                            if (errors.has("session")) {
                                session = errors.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }
                    // The status code picks the branch whether or not parsing worked. Example: a
                    // 500 reply with {"message":"Bad"} shows the toast Error: Bad, while a 401
                    // reply with {"message":"Expired","errors":{"session":"Login again"}} opens
                    // the dialog with both texts and toasts Login again.
                    if (response.statusCode != 401) {
                        Toast.makeText(mainActivity, "Error: " + message, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + message);
                    } else {
                        // Unauthorized: show the session dialog with the server's message
                        mainActivity.sessionDialog.show();
                        mainActivity.sessionDialog.setMessage(message, session);
                        mainActivity.sessionDialog.setUpLogInAgain(mainActivity, mainActivity.loadingDialog);
                        Toast.makeText(mainActivity, session, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", session);
                    }
                } else {
                    Toast.makeText(mainActivity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                // The Handler binds to the calling thread's looper. The loading dialog is dismissed
                // 500 ms later on every kind 1 path, including the network error path.
                new Handler().postDelayed(new DialogDismisser(this.activity, 0), 500L);
                return;
            default:
                // Dismisses with no delay and ignores any reply body.
                this.activity.loadingDialog.dismiss();
                Log.e("@@@", "Token Error: " + error.toString());
                Toast.makeText(this.activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<String> task) {
        // A failed task is dropped: no request is sent and no dialog is touched.
        if (task.isSuccessful()) {
            String token = task.getResult();
            JSONObject body = new JSONObject();
            try {
                body.put("fcm_token", token);
            } catch (JSONException e) {
                // The checked exception from put() is rethrown unchecked, so a failure here stops
                // onComplete() instead of sending a body without the token.
                throw new RuntimeException(e);
            }
            MainActivity mainActivity = this.activity;
            // Kind 3 receives the success reply and kind 4 the error, so a failed upload reaches
            // the default branch of onErrorResponse().
            R2.VolleySingleton.getInstance(mainActivity).addToRequestQueue(new ApiRequest(mainActivity, mainActivity.fcmTokenUrl, body, new MainActivityCallbacks(mainActivity, 3), new MainActivityCallbacks(mainActivity, 4)));
        }
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(JSONObject json) {
        MainActivity mainActivity = this.activity;
        try {
            // The dismissal is scheduled before parsing, so the loading dialog still closes when
            // "status" or "message" is missing and a JSONException is thrown.
            new Handler().postDelayed(new DialogDismisser(mainActivity, 1), 500L);
            // getBoolean() throws when status is absent or cannot be read as a boolean. A false
            // status logs nothing, and message is read only when status is true.
            if (json.getBoolean("status")) {
                Log.e("@@@", "Token: " + json.getString("message"));
            }
        } catch (JSONException e) {
            Log.e("@@@", "Response JSON Error: " + e.getMessage());
        }
    }

    /**
     * Maps tab positions 0 to 4 to fragments, creating a new instance on every call. Any other
     * index leaves the current fragment in place.
     */
    public final void onTabSelected(int index) {
        MainActivity mainActivity = this.activity;
        if (index == 0) {
            mainActivity.loadFragment(new NCCFragment(), false);
            return;
        }
        if (index == 1) {
            mainActivity.loadFragment(new PromoFragment(), false);
            return;
        }
        if (index == 2) {
            mainActivity.loadFragment(new SendFragment(), false);
        } else if (index == 3) {
            mainActivity.loadFragment(new HistoryFragment(), false);
        } else if (index == 4) {
            mainActivity.loadFragment(new ProfileFragment(), false);
        }
    }
}
