/*
 * Confirming the joint marketing dialog marks the bank joint option as selected and records
 * co-marketing as "1".
 */
package com.torderel.marketbox.apply;

import android.content.DialogInterface;

class JointMarketingYesListener implements DialogInterface.OnClickListener {
    final MerchantAccountInfoActivity activity;

    JointMarketingYesListener(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setBankJointSelected(true);
        activity.materialModel.setIsCoMarketing("1");
    }
}
