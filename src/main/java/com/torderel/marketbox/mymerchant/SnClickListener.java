/*
 * A click on the SN row opens the SN input dialog.
 */
package com.torderel.marketbox.mymerchant;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SnClickListener implements View.OnClickListener {
    final MaterialInfoModifyActivity activity;

    SnClickListener(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        // VdsAgent.onClick reports the click to the GrowingIO agent before the dialog opens.
        VdsAgent.onClick(this, view);
        activity.showSnInputDialog();
    }
}
