/*
 * Only the positive button unbinds the SN, through the activity. Any other button leaves the
 * binding as it is.
 */
package com.torderel.marketbox.mymerchant;

import com.afollestad.materialdialogs.MaterialDialog;

class UnbindSnDialogCallback extends MaterialDialog.ButtonCallback {

    final MaterialInfoModifyActivity activity;

    UnbindSnDialogCallback(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.unbindSn();
    }
}
