/*
 * Positive button handler of the remark delete dialog.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class RemarkDeleteConfirmListener implements DialogInterface.OnClickListener {
    final RemarkDeleteListener deleteListener;

    RemarkDeleteConfirmListener(RemarkDeleteListener remarkDeleteListener) {
        deleteListener = remarkDeleteListener;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        // The activity and remark come from the RemarkDeleteListener that built the dialog, so the
        // row that was tapped is the one deleted.
        deleteListener.activity.deleteRemark(deleteListener.remark);
    }
}
