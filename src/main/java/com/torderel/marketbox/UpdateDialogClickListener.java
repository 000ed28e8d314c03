/*
 * Button handler for AboutActivity's update dialog.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final AboutActivity activity;
    final AppAlertDialog dialog;

    UpdateDialogClickListener(AboutActivity aboutActivity, AppAlertDialog appAlertDialog) {
        activity = aboutActivity;
        dialog = appAlertDialog;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        // this.dialog is the stored AppAlertDialog, not the dialog parameter; it is dismissed, and
        // the update check row is enabled again.
        this.dialog.dismiss();
        activity.checkUpdateLayout.setEnabled(true);
    }
}
