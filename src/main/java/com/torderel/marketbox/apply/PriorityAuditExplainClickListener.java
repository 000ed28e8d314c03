/*
 * Opens the priority-audit explanation page in the in-app browser from the preview activity,
 * titled with the priority_audit_explain string. The activity itself supplies both the launch
 * context and the title lookup.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.R;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;

class PriorityAuditExplainClickListener implements View.OnClickListener {
    final MerchantPreviewActivity activity;
    PriorityAuditExplainClickListener(MerchantPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        InnerBrowserActivity.launchWithTitleAndUpdate(activity,
                "http://m.cashier.example/other/app/youxianshen/",
                activity.getString(R.string.priority_audit_explain), false, null);
    }
}
