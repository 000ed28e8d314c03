/*
 * Clears the host's active dialog reference when a dialog is dismissed, so the host no longer
 * points at it.
 */
package com.uzmap.pkg.uzcore.page.action;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final PageHost host;

    DialogDismissListener(PageHost _host) {
        host = _host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        host.activeDialog = null;
    }

}
