/*
 * Forwards a press of the MaterialDialog's positive button to the activity's onDialogConfirmed;
 * the other buttons keep the base callback's behavior.
 */
package com.torderel.marketbox.mymerchant;

import com.afollestad.materialdialogs.MaterialDialog;

class ActivityDialogListener extends MaterialDialog.ButtonCallback {
    final MaterialInfoModifyActivity activity;

    ActivityDialogListener(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.onDialogConfirmed();
    }
}
