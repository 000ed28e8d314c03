/*
 * Confirm button handler of the QR code dialog on the merchant preview screen that closes the
 * dialog and opens the submitting screen with the merchant info key.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.view.View;

class SubmitConfirmListener implements View.OnClickListener {
    final MerchantPreviewActivity activity;

    SubmitConfirmListener(final MerchantPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.qrcodeDialog.dismiss();
        this.activity.startActivity(
                new Intent(this.activity, SubmittingActivity.class).putExtra("extra_merchant_info_key", this.activity.merchantInfoKey)
        );
    }
}
