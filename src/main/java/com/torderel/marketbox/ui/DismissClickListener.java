/*
 * Cancel-button listener for ShareDialog. It logs the click with the tracking agent, then
 * dismisses the share dialog through its package-visible dialog field.
 */
package com.torderel.marketbox.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DismissClickListener implements View.OnClickListener {
    final ShareDialog shareDialog;

    DismissClickListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        shareDialog.dialog.dismiss();
    }
}
