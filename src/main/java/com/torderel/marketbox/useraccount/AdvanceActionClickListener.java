/*
 * Click listener that reports each click to the VdsAgent tracker, then asks the owning
 * UserAccountAdvanceActivity to show its keyboard.
 */
package com.torderel.marketbox.useraccount;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class AdvanceActionClickListener implements View.OnClickListener {

    final UserAccountAdvanceActivity activity;

    AdvanceActionClickListener(UserAccountAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.showKeyboard();
    }
}
