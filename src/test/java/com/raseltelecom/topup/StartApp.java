/*
 * Asserts nothing: one test drives the launcher path from start to end and prints what results. It
 * starts the server knowing only "demo-session" and saves the session taken from the session
 * property. It builds SplashActivity and, if the splash moved on, builds MainActivity from the
 * Intent it started. It then prints the fragment title, both dialogs, the last toast, any tab taps
 * and what the server logged.
 */
package com.raseltelecom.topup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import api.ApiServer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import z0.BottomNavigationBar;

/**
 * The start: mvn -B test -Dtest=StartApp [-Dtabs=1,3] [-Dsession=]. Runs the app from its launcher
 * against the stand-in server and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final String SESSION = "demo-session";

    @Test
    public void start() throws Exception {
        ApiServer server = Harness.startServer(SESSION);
        try {
            String session = System.getProperty("session", SESSION);
            // An empty value saves nothing, so no token is stored in the fresh Robolectric app,
            // and GET /user gets a 401 because the server knows only demo-session.
            if (!session.isEmpty()) {
                Harness.saveSession(session);
            }
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Stops on either outcome: finishing means the /app request succeeded, and a toast
            // means it failed.
            Harness.idleUntil(() -> splash.isFinishing() || ShadowToast.getLatestToast() != null);
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next == null) {
                System.out.println("activity: SplashActivity");
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            } else {
                // Built from the Intent the splash started, as a real launch would receive it.
                MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
                Harness.idleUntil(() -> !main.loadingDialog.isShowing());
                // Let the other request answer too, then run the 500 ms dismissals.
                Thread.sleep(1000);
                ShadowLooper.idleMainLooper();
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                System.out.println("activity: MainActivity");
                System.out.println("fragment: " + title(main));
                System.out.println("loading dialog: " + (main.loadingDialog.isShowing() ? "showing" : "closed"));
                System.out.println("session dialog: " + (main.sessionDialog.isShowing()
                        ? "showing \"" + text(main.sessionDialog, R.id.message) + "\" / \"" + text(main.sessionDialog, R.id.session) + "\"" : "closed"));
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                String tabs = System.getProperty("tabs", "");
                BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation);
                // Each entry is a bar child index: -Dtabs=1,3 taps Promo, then History, and prints
                // each title. An entry that is not a number, or an index past the five children,
                // throws and ends the run.
                for (String tab : tabs.isEmpty() ? new String[0] : tabs.split(",")) {
                    bar.getChildAt(Integer.parseInt(tab.trim())).performClick();
                    ShadowLooper.idleMainLooper();
                    System.out.println("tab " + tab.trim() + ": " + title(main));
                }
            }
            System.out.println("server received: " + server.received);
            System.out.println("server push tokens: " + server.pushTokens);
        } finally {
            server.stop();
        }
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.title)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
