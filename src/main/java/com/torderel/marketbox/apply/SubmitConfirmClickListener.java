/*
 * Confirm handler in SubmittingActivity that stops the submission and keeps the material as a
 * draft. Pending uploads are cancelled, the preview and entry screens are closed, the material is
 * marked finished and saved under its mobile, and DraftListActivity is shown.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.session.MaterialStore;

class SubmitConfirmClickListener implements View.OnClickListener {
    final SubmittingActivity activity;

    SubmitConfirmClickListener(SubmittingActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // cancel the pending image uploads
        MarketApi.getInstance().cancelAll("upload_image");
        this.activity.activityStack.finishActivity(MerchantPreviewActivity.class);
        this.activity.activityStack.finishActivity(MerchantInfoEntryActivity.class);
        this.activity.material.setFinished(true);
        MaterialStore.saveMaterial(this.activity, this.activity.material.getMobile(), this.activity.material);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing DraftListActivity and closes the
        // activities above it, rather than stacking a new copy.
        this.activity.startActivity(new Intent(this.activity, DraftListActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        activity.finish();
    }
}
