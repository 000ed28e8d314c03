/*
 * Dialog button handler for the merchant account activity; its click runs no code of its own.
 */
package com.torderel.marketbox.apply;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MerchantAccountInfoActivity activity;

    CancelDialogListener(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
