/*
 * Two Robolectric tests of SplashActivity. With the server running, exactly one request must be
 * logged, GET /app carrying the app's package name as code-key, and MainActivity must start while
 * the splash finishes. With no server, an "Error: " toast must show, and the splash must neither
 * start anything nor finish.
 */
package com.raseltelecom.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void sendsCodeKeyAndOpensMainScreen() throws Exception {
        ApiServer server = Harness.startServer();
        // The server is stopped in finally, so a failed assertion still frees the port for later
        // tests.
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Harness.idleUntil(splash::isFinishing);
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("[GET /app code-key: com.raseltelecom.topup]", server.received.toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void staysWithToastWhenServerIsDown() throws Exception {
        // No server is started, so the request to /app cannot connect and only the error branch
        // runs.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Harness.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
