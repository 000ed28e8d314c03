/*
 * The positive button marks the joint-merchant option as selected in the form and stores "1" as
 * auditModel's co-marketing flag. No other button is overridden here.
 */
package com.torderel.marketbox.mymerchant;

import com.afollestad.materialdialogs.MaterialDialog;

class JointMerchantDialogCallback extends MaterialDialog.ButtonCallback {
    final MaterialInfoModifyActivity activity;

    JointMerchantDialogCallback(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.setJointMerchantSelected(true);
        activity.auditModel.setIsCoMarketing("1");
    }
}
