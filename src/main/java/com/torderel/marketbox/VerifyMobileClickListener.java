/*
 * Click handler for VerifyMobileActivity. It reports the click to the analytics agent and then
 * calls the activity's submitVerify method.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class VerifyMobileClickListener implements View.OnClickListener {
    final VerifyMobileActivity activity;

    VerifyMobileClickListener(final VerifyMobileActivity verifyMobileActivity) {
        activity = verifyMobileActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this,view);
        activity.submitVerify();
    }

}
