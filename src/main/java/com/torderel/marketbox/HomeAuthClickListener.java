/*
 * Click handler that passes the real-name auth model given at construction to the fragment's bank
 * account info screen.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.RealNameAuthModel;

/**
 * Opens the bank account info for the model.
 */
class HomeAuthClickListener implements View.OnClickListener {
    private final HomeFragment fragment;
    private final RealNameAuthModel model;

    /**
     * The model is fixed when the listener is built, so a later new fragment.authModel does not
     * reach this click.
     */
    HomeAuthClickListener(HomeFragment fragment, RealNameAuthModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.goToBankAccountInfo(model);
    }
}
