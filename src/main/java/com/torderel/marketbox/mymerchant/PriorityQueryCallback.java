/*
 * Dispatches a query result for MaterialInfoV2Activity by its type string. Results of type
 * audit_records show the audit history, and results of type get_priority open the priority card
 * dialog with a balance. Any other type does nothing after the base class handling.
 */
package com.torderel.marketbox.mymerchant;

import com.torderel.marketbox.network.AuditQueryResult;
import com.torderel.marketbox.network.callback.ResponseCallback;

import java.util.ArrayList;

class PriorityQueryCallback extends ResponseCallback<AuditQueryResult> {

    final MaterialInfoV2Activity activity;

    PriorityQueryCallback(MaterialInfoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AuditQueryResult result) {
        super.onResult(result);

        if ("audit_records".equals(result.getType())) {
            Object data = result.getData();
            // Audit records are shown only when the data is an ArrayList; any other payload is
            // ignored.
            if (data instanceof ArrayList) {
                ArrayList records = (ArrayList) data;
                activity.showAuditHistory(records);
            }
        } else if ("get_priority".equals(result.getType())) {
            // For get_priority the data is unboxed as a Long, so a null or non-Long payload throws
            // here.
            final long balance = (Long) result.getData();
            activity.showPriorityCardDialog(balance);
        }
    }

    @Override
    public void onStart() {
        activity.showProgress();

    }

    @Override
    public void onFinish() {

    }
}
