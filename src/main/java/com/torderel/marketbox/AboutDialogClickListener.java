/*
 * Closes the about-screen alert dialog and turns the check-update row back on, so another update
 * check can be started.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class AboutDialogClickListener implements DialogInterface.OnClickListener {
    AboutDialogClickListener(AboutActivity activity, AppAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        // Dismisses the AppAlertDialog given at construction, not the DialogInterface argument,
        // whose name shadows the field.
        this.dialog.dismiss();
        // Re-enabling here assumes the row was disabled while the dialog was open.
        activity.checkUpdateLayout.setEnabled(true);
    }

    final AboutActivity activity;
    final AppAlertDialog dialog;
}
