/*
 * Click handler on the submit result screen that reports the click to VdsAgent and then closes the
 * activity with finish().
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SubmitResultFinishListener implements View.OnClickListener {
    final SubmitResultSuccessActivity activity;


    SubmitResultFinishListener(SubmitResultSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.finish();
    }
}
