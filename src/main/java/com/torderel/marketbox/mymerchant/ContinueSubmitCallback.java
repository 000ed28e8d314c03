package com.torderel.marketbox.mymerchant;

import com.afollestad.materialdialogs.MaterialDialog;

class ContinueSubmitCallback extends MaterialDialog.ButtonCallback {
    final MaterialInfoModifyActivity activity;

    ContinueSubmitCallback(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    /**
     * onPositive submits the material; onNegative only re-enables the button and submits nothing.
     */
    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.submitMaterial();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        activity.initButton(true);
    }
}
