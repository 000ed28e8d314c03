// Stand-in for the Baidu push SDK (not served by Maven Central). A push service is not rebuilt:
// startWork reaches no server, so the device is never bound and no PushMessageReceiver callback
// follows.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    private PushManager() {
    }

    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
