/*
 * Dialog button handler for the merchant account activity; a click on it runs no code.
 */
package com.torderel.marketbox.apply;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final MerchantAccountInfoActivity activity;

    DialogDismissListener(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
