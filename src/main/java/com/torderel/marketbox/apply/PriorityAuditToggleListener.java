/*
 * Toggles the priority-audit button's selected state on the preview screen, but only while the
 * activity's priority count is positive. With a count of zero or below, each click forces the
 * button back to unselected. SubmitClickListener later reads this selected state.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PriorityAuditToggleListener implements View.OnClickListener {
    final MerchantPreviewActivity activity;
    PriorityAuditToggleListener(MerchantPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (0L >= activity.priorityAuthCount) {
            activity.mIbtnPriorityAudit.setSelected(false);
        } else {
            if (activity.mIbtnPriorityAudit.isSelected()) {
                activity.mIbtnPriorityAudit.setSelected(false);
            } else {
                activity.mIbtnPriorityAudit.setSelected(true);
            }
        }
    }
}
