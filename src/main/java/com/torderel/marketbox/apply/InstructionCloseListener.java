/*
 * Close button of the instruction screen; it does the same as the back button, reporting the click
 * and then finishing the activity.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class InstructionCloseListener implements View.OnClickListener {
    final InstructionActivity activity;

    InstructionCloseListener(InstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.finish();
    }
}
