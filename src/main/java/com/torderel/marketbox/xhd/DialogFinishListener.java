/*
 * Closes the YTHTActivity held by the owning InitErrorDialogRunnable; which button was pressed is
 * not checked, so any click on the error dialog ends that screen.
 */
package com.torderel.marketbox.xhd;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DialogFinishListener implements DialogInterface.OnClickListener {
    final InitErrorDialogRunnable owner;

    DialogFinishListener(InitErrorDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        owner.activity.finish();
    }
}
