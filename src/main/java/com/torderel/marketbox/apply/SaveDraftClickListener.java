/*
 * Saves the previewed merchant material as a draft when clicked, and confirms with a toast only if
 * saving succeeded.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.R;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.util.DialogUtil;

/**
 * Saves the previewed material as a draft under merchantInfoKey and stays on the preview.
 */
class SaveDraftClickListener implements View.OnClickListener {
    final MerchantPreviewActivity activity;

    SaveDraftClickListener(MerchantPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to GrowingIO before the listener does its own work.
        VdsAgent.onClick(this, v);
        // A false result from saveMaterial shows nothing, and the preview stays open in both
        // cases.
        if (MaterialStore.saveMaterial(activity, activity.merchantInfoKey, activity.materialModel)) {
            DialogUtil.showLongToastRes(activity, R.string.save_successfully);
        }
    }
}
