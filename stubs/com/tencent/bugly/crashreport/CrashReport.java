// Stand-in for Tencent Bugly's crash reporting. The served library uploads crash and user data to
// its vendor's servers from the moment it starts, and no such server can be had here, so this
// keeps only the call the app makes; crashes are still written to a file by the app's own handler.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String appId;
    private static String userId;

    public static void initCrashReport(Context context, String appId, boolean debug) {
        CrashReport.appId = appId;
    }

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }
}
