/*
 * Starts submission from the preview screen. It copies the priority-audit button state into the
 * material model, saves the model under the activity's merchant info key, and opens
 * SubmittingActivity with that key.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.session.MaterialStore;

class SubmitClickListener implements View.OnClickListener {
    final MerchantPreviewActivity activity;
    SubmitClickListener(MerchantPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Selected maps to "1" and unselected to "0". PriorityAuditToggleListener keeps the button
        // unselected while no positive priority count is available.
        if (activity.mIbtnPriorityAudit.isSelected()) {
            // 设为优先审核
            activity.materialModel.setUsePriority("1");
        } else {
            activity.materialModel.setUsePriority("0");
        }
        // Only the key goes into the intent, not the model, and saving happens before the start so
        // the stored copy already carries the priority choice.
        MaterialStore.saveMaterial(activity, activity.merchantInfoKey, activity.materialModel);

        // 跳转到提交界面
        activity.startActivity(new Intent(activity, SubmittingActivity.class).putExtra("extra_merchant_info_key", activity.merchantInfoKey));
    }
}
