/*
 * Click listener for one menu header text. After logging the click with the tracking agent, it
 * asks the DropSingleItemView to toggle its menu, passing the TextView it was created for rather
 * than the clicked view.
 */
package com.torderel.marketbox.ui;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DropItemTextClickListener implements View.OnClickListener {
    final DropSingleItemView view;
    final TextView textView;

    DropItemTextClickListener(DropSingleItemView view, TextView textView) {
        this.view = view;
        this.textView = textView;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.view.toggleMenu(textView);
    }
}
