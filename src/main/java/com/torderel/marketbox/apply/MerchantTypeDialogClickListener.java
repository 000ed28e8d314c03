/*
 * Click handler for a view in a MerchantTypeActivity dialog. It starts the merchant-info query,
 * then dismisses the dialog.
 */
package com.torderel.marketbox.apply;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class MerchantTypeDialogClickListener implements View.OnClickListener {
    final MerchantTypeActivity activity;
    /**
     * This is the dialog that gets closed once the query has been started.
     */
    final Dialog dialog;

    MerchantTypeDialogClickListener(MerchantTypeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
                activity.queryMerchantInfo();
                dialog.dismiss();
    }
}
