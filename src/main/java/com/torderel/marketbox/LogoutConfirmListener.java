package com.torderel.marketbox;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.util.AppPrefs;
import com.orhanobut.logger.Logger;

/**
 * Confirms logout from LoginActivity. It writes the logged-out flag to preferences and then exits
 * the app through the activity stack. If either step throws, it logs the error and finishes just
 * this activity.
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {
    LogoutConfirmListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        try {
            // Written with apply() before exiting, so the "FALSE" flag is queued even though the
            // app is closing.
            AppPrefs.getPrefs(activity).edit().putString("is_login", "FALSE").apply();
            activity.activityStack.exitApp(activity);
        } catch (Exception e) {
            // Any failure falls back to finishing LoginActivity alone instead of crashing.
            Logger.e(e, "");
            activity.finish();
        }
    }

    final LoginActivity activity;
}
