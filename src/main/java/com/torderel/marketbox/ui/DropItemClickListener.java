/*
 * Click listener that logs the click with the tracking agent, then closes the drop-down menu of
 * the DropSingleItemView it was built with.
 */
package com.torderel.marketbox.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DropItemClickListener implements View.OnClickListener {
    final DropSingleItemView view;

    DropItemClickListener(DropSingleItemView view) {
        this.view = view;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.view.closeMenu();
    }
}
