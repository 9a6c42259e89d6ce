/*
 * Test helpers shared by the tests and StartApp. startServer binds an ApiServer to the port in
 * base_url so the app's own URLs reach it, and saveSession writes the preference SessionStore
 * reads. idleUntil alternates main-looper idling with sleeps, because Volley works on its own
 * threads and posts results back to the main looper.
 */
package com.raseltelecom.topup;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import api.ApiServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the tests and the start share: the stand-in server on base_url's port, a saved session, idling. */
final class Harness {
    private Harness() {
    }

    static ApiServer startServer(String... sessionTokens) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        ApiServer server = new ApiServer(Uri.parse(context.getString(R.string.base_url)).getPort(), sessionTokens);
        server.start();
        return server;
    }

    /** Saves a session token as a past log-in would. */
    static void saveSession(String token) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the save has finished when this returns.
        context.getSharedPreferences(SessionStore.PREFERENCES, Context.MODE_PRIVATE).edit().putString(SessionStore.TOKEN, token).commit();
    }

    /** Runs the main looper until condition holds, or fails after ten seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms sleep give the ten seconds; idling before the check lets a condition
        // already met return without sleeping.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
