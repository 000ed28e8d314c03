package com.torderel.marketbox;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Dialog button listener for LoginActivity that only forwards the click to VdsAgent and takes no
 * other action, for buttons that need no handler.
 */
class LoginNoOpClickListener implements DialogInterface.OnClickListener {
    LoginNoOpClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
    }

    final LoginActivity activity;
}
