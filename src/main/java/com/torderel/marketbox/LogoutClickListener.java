/*
 * On confirm, writes "FALSE" to the is_login preference and exits the app through the activity's
 * app manager. If either step throws, the exception is logged and only the activity is finished.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.DialogInterface;

import com.torderel.marketbox.util.PrefsHelper;
import com.orhanobut.logger.Logger;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LogoutClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            PrefsHelper.getPrefs(this.activity).edit().putString("is_login", "FALSE").apply();
            this.activity.appManager.exitApp((Context) this.activity);
        } catch (Exception e) {
            Logger.a(e);
            this.activity.finish();
        }
    }
}
