/*
 * Dialog button listener that only reports the click to the GrowingIO agent. It takes no other
 * action for any button.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class HomeEmptyDialogListener implements DialogInterface.OnClickListener {

    private final HomeFragment fragment;

    HomeEmptyDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
    }
}
