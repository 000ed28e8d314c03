/*
 * Opens ProvinceActivity from MerchantAccountInfoActivity when its view is clicked, passing the
 * activity and the value 1098.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.ProvinceActivity;

class ProvinceSelectClickListener implements View.OnClickListener {
    final MerchantAccountInfoActivity activity;

    ProvinceSelectClickListener(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        ProvinceActivity.launch(activity, 1098);
    }
}
