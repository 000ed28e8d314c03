/*
 * Toggles joint marketing on the account form. Turning it off happens at once; turning it on goes
 * through a confirmation prompt.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

//设置是否联合营销
class JointMerchantClickListener implements View.OnClickListener {
    final MerchantAccountInfoActivity activity;

    JointMerchantClickListener(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Deselecting sets the co-marketing flag to "2"; selecting only shows the prompt, whose
        // Yes handler sets the flag to "1".
        if (activity.mBankJointMerchantIbtn.isSelected()) {
            activity.setJointMerchantSelected(false);
            activity.materialModel.setIsCoMarketing("2");
        } else {
            activity.showJointMerchantPrompt();
        }
    }
}
