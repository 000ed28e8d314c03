package com.torderel.marketbox;

import android.content.DialogInterface;

/**
 * Dismiss listener for a LoginActivity dialog. Its onDismiss does nothing, so dismissing the
 * dialog triggers no follow-up.
 */
class LoginDismissListener implements DialogInterface.OnDismissListener {
    LoginDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }

    final LoginActivity activity;
}
