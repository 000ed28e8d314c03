/*
 * Click listener that only reports the click to the tracking agent. It takes no other action, not
 * even on the DropSingleItemView it holds.
 */
package com.torderel.marketbox.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DropItemEmptyClickListener implements View.OnClickListener {
    final DropSingleItemView view;

    DropItemEmptyClickListener(DropSingleItemView view) {
        this.view = view;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }
}
