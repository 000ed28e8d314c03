/*
 * Click handler on the merchant preview screen that opens the priority audit explanation page in
 * the in-app browser through InnerBrowserActivity.startWithAutoTitle. The page is titled with the
 * priority_audit_explain string, and its address is fixed in the code.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.torderel.marketbox.R;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;

class PriorityAuditExplainListener implements View.OnClickListener {
    final MerchantPreviewActivity activity;

    PriorityAuditExplainListener(final MerchantPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转到优先审说明页
        InnerBrowserActivity.startWithAutoTitle(
                this.activity,
                "http://m.shop-app.example/other/priority-audit/",
                this.activity.getString(R.string.priority_audit_explain),
                false,
                null
        );
    }
}
