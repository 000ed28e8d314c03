/*
 * Submit handler on the merchant preview screen. It records whether priority audit is selected and
 * saves the material. It then shows the QR code dialog for level "3" or opens the submitting
 * screen otherwise.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.view.View;

import com.torderel.marketbox.session.MaterialStore;

class PreviewSubmitListener implements View.OnClickListener {
    final MerchantPreviewActivity activity;

    PreviewSubmitListener(final MerchantPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The priority flag is stored as the string "1" or "0", taken from the button's selected
        // state.
        if (this.activity.mIbtnPriorityAudit.isSelected()) {
            this.activity.material.setUsePriority("1");
        } else {
            this.activity.material.setUsePriority("0");
        }

        // 提交之前再保存一次信息
        MaterialStore.saveMaterial(this.activity, this.activity.merchantInfoKey, this.activity.material);

        if ("3".equals(this.activity.material.getLevel())) {
            this.activity.showQrcodeDialog();
        } else {
            this.activity.startActivity(
                    new Intent(this.activity, SubmittingActivity.class).putExtra("extra_merchant_info_key", this.activity.merchantInfoKey)
            );
        }
    }
}
