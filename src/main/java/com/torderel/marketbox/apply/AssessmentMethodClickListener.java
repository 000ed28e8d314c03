/*
 * Opens the assessment-method selection screen from the merchant personal-info activity on each
 * click, passing 2234 to AssessmentMethodSelectedActivity.launch after the click is reported to
 * VdsAgent.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class AssessmentMethodClickListener implements View.OnClickListener {
    final MerchantPersonalInfoActivity activity;

    AssessmentMethodClickListener(MerchantPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        AssessmentMethodSelectedActivity.launch(activity, 2234);
    }
}
