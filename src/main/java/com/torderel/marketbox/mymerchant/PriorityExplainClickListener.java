/*
 * Click handler that opens the priority audit explanation page in the app's InnerBrowserActivity,
 * titled with the priority_audit_explain string. The click is first reported to VdsAgent.
 */
package com.torderel.marketbox.mymerchant;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.R;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;

class PriorityExplainClickListener implements View.OnClickListener{

    final MaterialInfoV2Activity activity;

    PriorityExplainClickListener(MaterialInfoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        InnerBrowserActivity.launch(activity, "http://m.vendor.example/other/priority/",
                activity.getString(R.string.priority_audit_explain), false, null);
    }
}
