/*
 * Opens the province picker from the business-info activity on each click, passing 1103 to
 * ProvinceActivity.launch after the click is reported to VdsAgent.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.ProvinceActivity;

class ProvinceClickListener implements View.OnClickListener {
    final MerchantBusinessInfoActivity activity;

    ProvinceClickListener(MerchantBusinessInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        ProvinceActivity.launch(activity, 1103);
    }
}
