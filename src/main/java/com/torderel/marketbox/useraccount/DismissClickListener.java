/*
 * Click listener that reports the click to VdsAgent and then dismisses the passwordDialog held by
 * the owning UserAccountAdvanceActivity.
 */
package com.torderel.marketbox.useraccount;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DismissClickListener implements View.OnClickListener {

    final UserAccountAdvanceActivity activity;

    DismissClickListener(UserAccountAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.passwordDialog.dismiss();
    }
}
