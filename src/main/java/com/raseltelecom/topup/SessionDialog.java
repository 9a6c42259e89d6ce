/*
 * Non-cancelable dialog that MainActivity builds once: setMessage fills its two text views, and
 * setUpLogInAgain gives its button the listener it lacks until that call.
 */
package com.raseltelecom.topup;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

/**
 * Tells that the session has expired; its one button logs out and goes back to the splash screen.
 */
public final class SessionDialog extends Dialog {

    public SessionDialog(MainActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_session);
        setCancelable(false);
    }

    public final void setMessage(String message, String session) {
        ((TextView) findViewById(R.id.message)).setText(message);
        ((TextView) findViewById(R.id.session)).setText(session);
    }

    public final void setUpLogInAgain(MainActivity activity, ProgressDialog loading) {
        findViewById(R.id.log_in_again).setOnClickListener(view -> {
            // Cleared first, so getToken returns empty afterwards, as the log-out test checks; the
            // loading dialog is closed too because it can still be showing.
            activity.sessionStore.clear();
            loading.dismiss();
            dismiss();
            activity.startActivity(new Intent(activity, SplashActivity.class));
            activity.finish();
        });
    }
}
