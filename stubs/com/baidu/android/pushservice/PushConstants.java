// Stand-in for the Baidu push SDK (not served by Maven Central): how startWork signs in.
package com.baidu.android.pushservice;

public class PushConstants {

    public static final int LOGIN_TYPE_API_KEY = 0;

    private PushConstants() {
    }
}
