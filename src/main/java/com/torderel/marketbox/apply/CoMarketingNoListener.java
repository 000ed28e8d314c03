/*
 * No button of the joint-marketing prompt: apart from reporting the click to VdsAgent, it changes
 * nothing, so the joint-merchant selection and the co-marketing flag stay unchanged.
 */
package com.torderel.marketbox.apply;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CoMarketingNoListener implements DialogInterface.OnClickListener {
    final MerchantAccountInfoActivity activity;

    CoMarketingNoListener(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
    }
}
