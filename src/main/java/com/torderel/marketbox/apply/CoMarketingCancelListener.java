/*
 * Cancel button of the joint-marketing prompt: it only reports the click to VdsAgent and leaves
 * the joint-merchant selection and the co-marketing flag as they were.
 */
package com.torderel.marketbox.apply;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CoMarketingCancelListener implements DialogInterface.OnClickListener {
    final MerchantAccountInfoActivity activity;

    CoMarketingCancelListener(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
    }
}
