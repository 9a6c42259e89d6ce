/*
 * Sets up the main screen: onCreate fills the public fields, wires the bottom bar and the first
 * fragment, then shows the loading dialog and starts two independent calls. The Firebase token
 * task completes into MainActivityCallbacks kind 2, which the tests show sending the token as PUT
 * /fcm-token. The GET of base_url + "user" closes the loading dialog at once on success and passes
 * errors to kind 1. Those callbacks act on this activity's dialogs and session store, so the
 * fields must be set before either call starts.
 */
package com.raseltelecom.topup;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.raseltelecom.topup.fragments.NCCFragment;

import q4.ApiRequest;
import q4.DialogDismissListener;
import q4.MainActivityCallbacks;

public class MainActivity extends Activity {
    /** The URL the push token is posted to. */
    public String fcmTokenUrl;
    /** The session dialog. */
    public SessionDialog sessionDialog;
    /** The loading dialog. */
    public ProgressDialog loadingDialog;
    /** The saved session. */
    public SessionStore sessionStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String baseUrl = getString(R.string.base_url);
        // base_url must end in "/" for this to reach the path /fcm-token that the tests expect.
        this.fcmTokenUrl = baseUrl + "fcm-token";
        this.sessionStore = new SessionStore(this);
        this.sessionDialog = new SessionDialog(this);
        this.loadingDialog = new ProgressDialog(this);
        this.loadingDialog.setMessage(getString(R.string.loading));
        this.loadingDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.close), new DialogDismissListener());

        ((z0.BottomNavigationBar) findViewById(R.id.bottom_navigation)).setListener(new MainActivityCallbacks(this, 0));
        loadFragment(new NCCFragment(), false);

        this.loadingDialog.show();
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new MainActivityCallbacks(this, 2));
        R2.VolleySingleton.getInstance(this).addToRequestQueue(new ApiRequest(this, baseUrl + "user", reply -> this.loadingDialog.dismiss(), new MainActivityCallbacks(this, 1), 0));
    }

    /** Shows fragment in the fragment container, on the back stack when asked. */
    public final void loadFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
