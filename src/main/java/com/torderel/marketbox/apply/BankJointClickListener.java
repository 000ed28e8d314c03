/*
 * Toggles the bank joint option. A click while it is selected clears it and records co-marketing
 * as "2"; a click while unselected only opens the bank joint dialog and changes nothing here.
 */
package com.torderel.marketbox.apply;

import android.view.View;

class BankJointClickListener implements View.OnClickListener {
    final MerchantAccountInfoActivity activity;

    BankJointClickListener(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mBankJointMerchantIbtn.isSelected()) {
            activity.setBankJointSelected(false);
            activity.materialModel.setIsCoMarketing("2");
        } else {
            activity.showBankJointDialog();
        }
    }
}
