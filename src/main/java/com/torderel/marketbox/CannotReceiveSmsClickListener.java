/*
 * Click handler for CannotReceiveSMSActivity. It reports the click to the analytics agent and then
 * calls the activity's callServer method.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CannotReceiveSmsClickListener implements View.OnClickListener {
    final CannotReceiveSMSActivity activity;

    CannotReceiveSmsClickListener(final CannotReceiveSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this,view);
        activity.callServer();
    }

}
