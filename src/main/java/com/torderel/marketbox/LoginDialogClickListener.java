package com.torderel.marketbox;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Handles the button on a login dialog. It dismisses the dialog, then either finishes
 * LoginActivity or continues into the app, depending on the flag given at construction.
 */
class LoginDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * finishActivity, fixed at construction, picks between closing LoginActivity and continuing
     * past login.
     */
    LoginDialogClickListener(LoginActivity activity, boolean finishActivity) {
        this.activity = activity;
        this.finishActivity = finishActivity;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        dialog.dismiss();
        if (finishActivity) {
            activity.finish();
        } else {
            // Runs initImageLoader before navigateAfterLogin. This listener fixes that order.
            activity.initImageLoader();
            activity.navigateAfterLogin();
        }
    }

    final LoginActivity activity;
    final boolean finishActivity;
}
