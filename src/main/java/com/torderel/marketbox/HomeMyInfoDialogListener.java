/*
 * Dialog button listener that reports the click to the GrowingIO agent, then opens MyInfoActivity
 * from the home fragment, whichever button was pressed.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;
import android.content.Intent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class HomeMyInfoDialogListener implements DialogInterface.OnClickListener {
    private final HomeFragment fragment;

    HomeMyInfoDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        // getActivity() supplies the context here, so the fragment must be attached.
        fragment.startActivity(new Intent(fragment.getActivity(), MyInfoActivity.class));

    }
}
