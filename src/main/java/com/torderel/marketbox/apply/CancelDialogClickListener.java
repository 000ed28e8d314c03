/*
 * Dialog button handler on the merchant type screen that asks the activity to request merchant
 * info and then closes the dialog.
 */
package com.torderel.marketbox.apply;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final MerchantTypeActivity activity;
    final Dialog dialog;

    CancelDialogClickListener(final MerchantTypeActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.requestMerchantInfo();
        this.dialog.dismiss();
    }
}
