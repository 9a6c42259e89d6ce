/*
 * Declares a callback that receives a Volley request together with its response, and holds five
 * shared r_2 instances.
 */
package q0;

import com.android.volley.Request;
import com.android.volley.Response;
import com.raseltelecom.topup.screens.r_2;

public interface RequestCallback {
    /**
     * Interface fields are implicitly static and final.
     */
    public static final r_2 KIND_22 = new r_2(22);
    public static final r_2 KIND_23 = new r_2(23);
    public static final r_2 KIND_24 = new r_2(24);
    public static final r_2 KIND_25 = new r_2(25);
    public static final r_2 KIND_26 = new r_2(26);

    void handle(Request volleyRequest, Response volleyResponse);
}
