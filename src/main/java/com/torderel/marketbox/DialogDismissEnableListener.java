/*
 * Dialog button handler for the about screen that closes the resource button dialog and re-enables
 * the check-version layout, so that row responds to clicks again.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;

class DialogDismissEnableListener implements DialogInterface.OnClickListener {
    final AboutActivity activity;
    final ResourceButtonDialog dialog;

    DialogDismissEnableListener(AboutActivity aboutActivity, ResourceButtonDialog resourceButtonDialog) {
        this.activity = aboutActivity;
        this.dialog = resourceButtonDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
        this.activity.checkVersionLayout.setEnabled(true);
    }
}
