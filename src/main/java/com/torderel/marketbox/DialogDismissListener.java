/*
 * Dialog button handler for TakePhotoRegActivity. It only reports the click to VdsAgent and closes
 * the dialog; the stored activity reference is never read.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final TakePhotoRegActivity activity;


    DialogDismissListener(TakePhotoRegActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        dialog.dismiss();
    }
}
