/*
 * Negative button handler of the remark delete dialog; it only reports the click to VdsAgent, and
 * the dialog closes on its own.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class RemarkDeleteCancelListener implements DialogInterface.OnClickListener {
    final RemarkDeleteListener deleteListener;

    RemarkDeleteCancelListener(RemarkDeleteListener remarkDeleteListener) {
        deleteListener = remarkDeleteListener;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
    }
}
