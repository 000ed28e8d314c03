/*
 * Handles the buttons of a confirm dialog on the modify screen. The positive button submits the
 * info; the negative one only calls resetCheck with true and sends nothing.
 */
package com.torderel.marketbox.mymerchant;

import com.afollestad.materialdialogs.MaterialDialog;

class ModifyDialogCallback extends MaterialDialog.ButtonCallback {

    final MaterialInfoModifyActivity activity;

    ModifyDialogCallback(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        this.activity.submitInfo();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        MaterialInfoModifyActivity.resetCheck(this.activity, true);
    }
}
