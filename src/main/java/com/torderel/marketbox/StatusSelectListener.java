/*
 * Handles a pick in MyOppFollowActivity's status dialog.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class StatusSelectListener implements DialogInterface.OnClickListener {
    final MyOppFollowActivity activity;

    StatusSelectListener(MyOppFollowActivity myOppFollowActivity) {
        activity = myOppFollowActivity;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        // getStatus maps the item index to a status; picking the current status sends nothing and
        // leaves the dialog open.
        activity.currentStatus = activity.getStatus(which);
        if (activity.currentStatus != activity.opportunity.getStatus()) {
            activity.updateStatus();
            dialog.dismiss();
        }
    }
}
