package com.torderel.marketbox.mymerchant;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog button callback that hands SN unbinding to the modify activity.
 */
class MaterialInfoModifyDialogCallback extends MaterialDialog.ButtonCallback {

    final MaterialInfoModifyActivity activity;

    MaterialInfoModifyDialogCallback(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(MaterialDialog dialog) {
        activity.unbindSn();
    }
}
