/*
 * Click handler that dismisses the home fragment's dialog. fragment.dialog must be set before a
 * click arrives.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Dismisses the fragment's dialog.
 */
class HomeDismissClickListener implements View.OnClickListener {
    private final HomeFragment fragment;

    HomeDismissClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.dialog.dismiss();
    }
}
