/*
 * Reads and clears one string in a private preferences file; Harness.saveSession writes that
 * string through the same two public constants.
 */
package com.raseltelecom.topup;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The session token that a log-in saved. Log-in is not part of this code, so nothing here saves
 * one.
 */
public final class SessionStore {
    public static final String PREFERENCES = "session";
    public static final String TOKEN = "token";

    private final SharedPreferences preferences;

    public SessionStore(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The saved session token, empty when there is none. */
    public final String getToken() {
        return this.preferences.getString(TOKEN, "");
    }

    public final void clear() {
        // apply updates the in-memory copy at once, so a following getToken returns empty before
        // the disk write ends.
        this.preferences.edit().remove(TOKEN).apply();
    }
}
