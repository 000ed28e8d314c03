/*
 * Click listener that reports the click to the GrowingIO agent, then calls closeActivity on the
 * ADDialogWebviewActivity it was built with.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

//关闭当前页面
class DialogCloseListener implements View.OnClickListener {
    final ADDialogWebviewActivity activity;

    DialogCloseListener(ADDialogWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.closeActivity();
    }
}
