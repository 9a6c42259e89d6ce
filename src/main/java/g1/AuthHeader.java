/*
 * Builds a header value from a prefix and the saved token: sb holding "Bearer " with token abc
 * puts "Bearer abc" under key, and no saved token leaves just "Bearer ".
 */
package g1;

import com.raseltelecom.topup.SessionStore;

import java.util.Map;

public final class AuthHeader {
    /**
     * Appends the saved session token to sb and puts the whole text under key.
     */
    public static void putToken(SessionStore sessionStore, StringBuilder sb, Map map, String key) {
        sb.append(sessionStore.getToken());
        map.put(key, sb.toString());
    }
}
