// Stand-in for the SenseTime service SDK (not served by Maven Central): the licence activation
// that the SenseTime card scanners need. A licence check is not passed by a stand-in: activation
// always fails, so isActivated stays false and the scanners report that they could not start.
package com.sensetime.service;

import android.content.Context;

public class STService {

    private static STService instance;

    private boolean activated;

    private STService() {
    }

    public static synchronized STService getInstance(Context context) {
        if (instance == null) {
            instance = new STService();
        }
        return instance;
    }

    /**
     * Asks to activate the licence for the given key. The stand-in has no licence server and
     * refuses every key.
     */
    public void activateInBackground(String apiKey, String apiSecret) {
        activated = false;
    }

    public boolean isActivated() {
        return activated;
    }
}
