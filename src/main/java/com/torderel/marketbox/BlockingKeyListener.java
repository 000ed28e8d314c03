/*
 * Key listener for the download progress dialog that returns true for every key event, so Back and
 * other keys are consumed and never cancel the dialog.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BlockingKeyListener implements DialogInterface.OnKeyListener {
    final DownloadDialogClickListener parent;

    BlockingKeyListener(DownloadDialogClickListener downloadDialogClickListener) {
        this.parent = downloadDialogClickListener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
