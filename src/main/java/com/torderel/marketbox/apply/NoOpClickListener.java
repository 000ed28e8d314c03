/*
 * Click listener for the preview activity whose only action is passing the click to VdsAgent, so a
 * tap changes no state.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class NoOpClickListener implements View.OnClickListener {
    final MerchantPreviewActivity activity;
    NoOpClickListener(MerchantPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }
}
