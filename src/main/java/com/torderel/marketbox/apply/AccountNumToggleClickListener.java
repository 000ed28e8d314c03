/*
 * Passes a click on its view to MerchantAccountInfoActivity.goToBankList after the
 * VdsAgent.onClick call, holding no state beyond the activity reference.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class AccountNumToggleClickListener implements View.OnClickListener {
    final MerchantAccountInfoActivity activity;

    AccountNumToggleClickListener(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.goToBankList();
    }
}
