/*
 * Dialog button listener that cancels the loadingDialog of PhotoPreviewDetailActivity, the dialog
 * PreviewDetailImageLoadListener shows while a photo downloads.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;

class PreviewCancelClickListener implements DialogInterface.OnClickListener {
    final PhotoPreviewDetailActivity activity;

    PreviewCancelClickListener(PhotoPreviewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadingDialog.cancel();
    }
}
