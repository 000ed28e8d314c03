/*
 * Handles the confirm button of the delete-error message dialog. It keeps the delete callback that
 * built it, and its onClick takes no action.
 */
package com.torderel.marketbox.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MerchantDeleteCallback callback;

    DismissDialogListener(MerchantDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
