/*
 * Launcher screen with no layout of its own: onCreate sends one request to base_url + "app" and
 * only on success starts MainActivity and finishes itself; on error it toasts "Error: " plus the
 * error and stays open, with no retry.
 */
package com.raseltelecom.topup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import q4.ApiRequest;

/**
 * The launcher: checks the app with the server, then opens the main screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        R2.VolleySingleton.getInstance(this).addToRequestQueue(new ApiRequest(this, getString(R.string.base_url) + "app", reply -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, error -> Toast.makeText(this, "Error: " + error, Toast.LENGTH_LONG).show(), 2));
    }
}
