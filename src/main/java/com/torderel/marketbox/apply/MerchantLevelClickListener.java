/*
 * Opens the SN input dialog when the merchant level view is clicked, except when the material's
 * level is "3".
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class MerchantLevelClickListener implements View.OnClickListener {
    final MerchantPersonalInfoActivity activity;

    MerchantLevelClickListener(MerchantPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // 等级为3时不弹出输入框
        if (!"3".equals(activity.material.getLevel())) {
            activity.showSnInputDialog();
        }
    }
}
