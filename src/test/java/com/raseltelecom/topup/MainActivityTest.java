/*
 * Robolectric tests of MainActivity against an ApiServer that accepts only "known-token": startup
 * sends GET /user and, once Firebase answers, the push-token PUT, and tests wait on the main
 * looper for the outcome. Branches are also reached by calling MainActivityCallbacks directly:
 * kind 0 for tabs, 1 for request errors, 2 for token results, 3 for a reply. Delayed dismissals
 * are run by advancing the looper clock 500 ms.
 */
package com.raseltelecom.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import api.ApiServer;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import q4.MainActivityCallbacks;
import z0.BottomNavigationBar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer server;

    /**
     * Some tests start no server and leave this null; stopping frees the port so the next test can
     * bind it again.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The server knows only "known-token", so savedSession chooses between an accepted GET /user
     * and a 401.
     */
    private MainActivity startWithServer(String savedSession) throws Exception {
        server = Harness.startServer("known-token");
        Harness.saveSession(savedSession);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(SessionDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsOpenTheirFragments() throws Exception {
        MainActivity activity = startWithServer("known-token");
        Harness.idleUntil(() -> !activity.loadingDialog.isShowing());
        assertEquals("NCC", text(activity, R.id.title));
        BottomNavigationBar bar = activity.findViewById(R.id.bottom_navigation);
        String[] titles = {"NCC", "Promo", "Send", "History", "Profile"};
        // Taps run from the last tab down, so each tap changes the page and the final tap proves
        // tab 0 loads NCC again.
        for (int index = titles.length - 1; index >= 0; index--) {
            bar.getChildAt(index).performClick();
            // Fragment commits are posted to the main looper, so it is idled before the title is
            // read.
            ShadowLooper.idleMainLooper();
            assertEquals(titles[index], text(activity, R.id.title));
        }
        new MainActivityCallbacks(activity, 0).onTabSelected(5);
        ShadowLooper.idleMainLooper();
        assertEquals("NCC", text(activity, R.id.title));
    }

    @Test
    public void pushTokenIsStoredForKnownSession() throws Exception {
        MainActivity activity = startWithServer("known-token");
        String minted = FirebaseMessaging.getInstance().getToken().getResult();
        // Both are awaited because the PUT and the GET finish independently, in either order.
        Harness.idleUntil(() -> server.pushTokens.contains(minted) && !activity.loadingDialog.isShowing());
        // received records the Authorization header each request carried, so both requests used
        // the saved token.
        assertTrue(server.received.contains("PUT /fcm-token Authorization: Bearer known-token"));
        assertTrue(server.received.contains("GET /user Authorization: Bearer known-token"));
        assertFalse(activity.sessionDialog.isShowing());

        // A failed task sends nothing; the next token still goes out.
        MainActivityCallbacks callbacks = new MainActivityCallbacks(activity, 2);
        callbacks.onComplete(Tasks.forException(new Exception("no token")));
        callbacks.onComplete(Tasks.forResult("second-token"));
        Harness.idleUntil(() -> server.pushTokens.contains("second-token"));
        // Exact equality also proves the failed task added no entry of its own.
        assertEquals(List.of(minted, "second-token"), server.pushTokens);

        // The reply closes the loading dialog 500 ms later, even when it lacks "status".
        activity.loadingDialog.show();
        new MainActivityCallbacks(activity, 3).onResponse(new org.json.JSONObject());
        // The close is posted with a delay, so the dialog is still showing here.
        assertTrue(activity.loadingDialog.isShowing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void networkErrorsCloseLoadingAndToast() throws Exception {
        // No server is started, so both HTTP requests sent at startup fail to connect and server
        // stays null for stopServer.
        Harness.saveSession("known-token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for two toasts in all, one of them exactly this text, before checking that the
        // errors closed the loading dialog.
        Harness.idleUntil(() -> ShadowToast.showedToast("Network error. Please try again.")
                && ShadowToast.shownToastCount() == 2);
        assertFalse(activity.loadingDialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Network error"));
    }

    @Test
    public void closeButtonDismissesLoading() throws Exception {
        MainActivity activity = startWithServer("known-token");
        // Startup's own dismissal happens first, so a late GET /user reply cannot be what closes
        // the dialog shown next.
        Harness.idleUntil(() -> !activity.loadingDialog.isShowing());
        activity.loadingDialog.show();
        activity.loadingDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.loadingDialog.isShowing());
    }

    /**
     * expired-token is unknown to the server, so GET /user answers 401; waiting for sessionDialog
     * covers the round trip.
     */
    private MainActivity startWithExpiredSession() throws Exception {
        MainActivity activity = startWithServer("expired-token");
        Harness.idleUntil(activity.sessionDialog::isShowing);
        return activity;
    }

    @Test
    public void expiredSessionOpensSessionDialog() throws Exception {
        MainActivity activity = startWithExpiredSession();
        // Both texts come from the server's 401 body: its message and its errors.session field.
        assertEquals("Unauthenticated.", text(activity.sessionDialog, R.id.message));
        assertEquals("Your session has expired. Please log in again.", text(activity.sessionDialog, R.id.session));
        // The loading dialog also closes on this path, after the 500 ms delay.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void sessionDialogButtonLogsOut() throws Exception {
        MainActivity activity = startWithExpiredSession();
        // performClick runs the listener inline, so the checks below need no looper idling.
        activity.sessionDialog.findViewById(R.id.log_in_again).performClick();
        assertEquals("", activity.sessionStore.getToken());
        assertFalse(activity.sessionDialog.isShowing());
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void requestErrorsToastAndCloseLoading() throws Exception {
        MainActivity activity = startWithServer("known-token");
        Harness.idleUntil(() -> !activity.loadingDialog.isShowing());
        // Rows are status, body and expected toast. A 500 with a JSON message toasts "Error:
        // Server is busy.", and a body that is not JSON falls back to "Error: An error occurred.".
        // A null status builds a VolleyError with no response, which toasts "Network error: " plus
        // its message.
        String[][] cases = {
            {"500", "{\"message\":\"Server is busy.\"}", "Error: Server is busy."},
            {"422", "not json", "Error: An error occurred."},
            {null, "Connection refused", "Network error: Connection refused"},
        };
        for (String[] errorCase : cases) {
            VolleyError error = errorCase[0] == null ? new VolleyError(errorCase[1])
                    : new VolleyError(new NetworkResponse(Integer.parseInt(errorCase[0]), errorCase[1].getBytes(StandardCharsets.UTF_8), false, 0, new ArrayList<>()));
            // Shown again each round because the previous round's delayed dismissal closed it.
            activity.loadingDialog.show();
            new MainActivityCallbacks(activity, 1).onErrorResponse(error);
            assertEquals(errorCase[2], ShadowToast.getTextOfLatestToast());
            assertTrue(activity.loadingDialog.isShowing());
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertFalse(activity.loadingDialog.isShowing());
        }
        // None of these statuses is 401, so the session dialog stays closed.
        assertFalse(activity.sessionDialog.isShowing());

        // A 401 whose "errors" is no object keeps the parsed message and an empty session text.
        byte[] body = "{\"message\":\"Signed out.\",\"errors\":\"none\"}".getBytes(StandardCharsets.UTF_8);
        new MainActivityCallbacks(activity, 1).onErrorResponse(new VolleyError(new NetworkResponse(401, body, false, 0, new ArrayList<>())));
        // The 401 status alone opens the dialog; an errors field that is not an object does not
        // stop it.
        assertTrue(activity.sessionDialog.isShowing());
        assertEquals("Signed out.", text(activity.sessionDialog, R.id.message));
        assertEquals("", text(activity.sessionDialog, R.id.session));
    }
}
