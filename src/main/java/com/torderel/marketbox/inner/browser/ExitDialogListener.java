package com.torderel.marketbox.inner.browser;

import android.content.DialogInterface;

/**
 * "Cancel" of the GPS dialog: the page needs the location, so the browser closes.
 */
class ExitDialogListener implements DialogInterface.OnClickListener {
    private final InnerBrowserActivity activity;

    ExitDialogListener(InnerBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
