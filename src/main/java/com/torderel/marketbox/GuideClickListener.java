/*
 * Click handler for the guide screen. It reports the click to the GrowingIO agent, then sends the
 * user on to login through the activity.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class GuideClickListener implements View.OnClickListener {
    private final GuideActivity activity;

    GuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.navigateToLogin();
    }
}
