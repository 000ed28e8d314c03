// Stand-in for the Getui push SDK (com.igexin, not served by Maven Central). A push service is not
// rebuilt: initialize connects to nothing, so the device never gets a client id and getClientid
// returns null.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public String getClientid(Context context) {
        return null;
    }
}
