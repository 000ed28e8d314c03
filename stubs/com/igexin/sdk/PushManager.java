// Stand-in for the Getui push SDK (com.igexin, not served by Maven Central). A push service is not
// rebuilt: initialize connects to nothing, but gives this install its client id (made once and kept
// in the app's preferences), which getClientid returns from then on; before it, null.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        if (!prefs.contains("clientid")) {
            prefs.edit().putString("clientid", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        clientId = prefs.getString("clientid", null);
    }

    public String getClientid(Context context) {
        return clientId;
    }
}
