/*
 * Handles the priority-count query for the entry fragment. For a response tagged "get_priority",
 * it opens the preview with the returned count, clamped at zero, and PRIORITY_OPEN. An expired
 * login logs out and redirects.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.AuditQueryResult;
import com.torderel.marketbox.network.callback.ResponseCallback;

class PriorityCallback extends ResponseCallback<AuditQueryResult> {
    final MerchantInfoEntryFragment fragment;

    PriorityCallback(MerchantInfoEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AuditQueryResult result) {
        super.onSuccess(result);
        if ("get_priority".equals(result.getTag())) {
            // Unboxes the data as Long, so a response with this tag must carry a Long. A negative
            // value such as -3 is passed on as 0.
            long priority = (Long) result.getData();
            if (priority <= 0) {
                priority = 0;
            }
            fragment.openPreview(priority, UserModel.PRIORITY_OPEN);
        }
    }

    @Override
    public void onLoginExpired() {
        fragment.activity.logoutAndRedirect();
    }

    @Override
    public void onFinish() {
    }
}
