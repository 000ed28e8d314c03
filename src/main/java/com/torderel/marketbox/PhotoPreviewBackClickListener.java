/*
 * Back button handler for PhotoPreviewActivity that finishes the activity in both branches. When
 * fromActivity is not "MaterialInfoModifyActivity", it first opens MerchantPersonalInfoActivity
 * with the material's mobile number.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.apply.MerchantPersonalInfoActivity;
import com.torderel.marketbox.util.StringUtils;

class PhotoPreviewBackClickListener implements View.OnClickListener {

    final PhotoPreviewActivity activity;

    PhotoPreviewBackClickListener(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // fromActivity is static, so whichever screen last set it decides the branch. For example,
        // null takes the else branch.
        if (PhotoPreviewActivity.fromActivity != null && StringUtils.isNotEmpty(PhotoPreviewActivity.fromActivity) && "MaterialInfoModifyActivity".equals(PhotoPreviewActivity.fromActivity)) {
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, MerchantPersonalInfoActivity.class).putExtra("extra_merchant_info_key", activity.materialModel.getMobile()));
            activity.finish();
        }
    }
}
