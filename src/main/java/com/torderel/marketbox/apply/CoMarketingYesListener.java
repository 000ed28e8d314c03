/*
 * Yes button of the joint-marketing prompt: it marks the joint-merchant toggle as selected and
 * sets the material's co-marketing flag to "1". JointMerchantClickListener sets the flag to "2"
 * when the toggle is deselected.
 */
package com.torderel.marketbox.apply;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CoMarketingYesListener implements DialogInterface.OnClickListener {
    final MerchantAccountInfoActivity activity;

    CoMarketingYesListener(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        activity.setJointMerchantSelected(true);
        activity.materialModel.setIsCoMarketing("1");
    }
}
