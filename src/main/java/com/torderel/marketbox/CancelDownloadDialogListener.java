/*
 * Dialog button handler for PhotoPreviewDetailActivity that acts on the activity's download
 * progress dialog rather than on the dialog passed in.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Cancels downloadProgressDialog, the same activity dialog that DetailDownloadImageListener shows and
 * cancels.
 */
class CancelDownloadDialogListener implements DialogInterface.OnClickListener {

    private final PhotoPreviewDetailActivity activity;

    CancelDownloadDialogListener(PhotoPreviewDetailActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        // Whichever button was pressed, this cancels the activity's downloadProgressDialog field,
        // which must already be set.
        activity.downloadProgressDialog.cancel();
    }
}
