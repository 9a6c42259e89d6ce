package g1;

import com.raseltelecom.topup.SessionStore;

import java.util.Map;

public final class a_2 {
    /**
     * Appends the saved session token to sb and puts the whole text under key.
     */
    public static void l(SessionStore sessionStore, StringBuilder sb, Map map, String key) {
        sb.append(sessionStore.a());
        map.put(key, sb.toString());
    }
}
