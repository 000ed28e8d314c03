/*
 * Opens a full-screen preview of the stored photo that matches the tapped comparison label on the
 * merchant preview screen. The label's own text becomes the preview title, and the view id picks
 * which picture path is read from the activity's material.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torderel.marketbox.PreviewImageActivity;
import com.torderel.marketbox.R;

class ComparePhotoClickListener implements android.view.View.OnClickListener {
    final MerchantPreviewActivity activity;

    ComparePhotoClickListener(final MerchantPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        String path = null;
        final int viewId = v.getId();

        // 身份证
        if (R.id.compare_idcard_photo == viewId) {
            path = this.activity.material.getPicPath("IDCARDPRE");
        } else if (R.id.compare_business_license_photo == viewId) {  // 营业执照/租赁合同
            // The business license photo is preferred; when it has no path, the rental contract
            // photo is shown instead.
            if (this.activity.material.getPicPath("BUSINESSLICENSE") != null) {
                path = this.activity.material.getPicPath("BUSINESSLICENSE");
            } else {
                path = this.activity.material.getPicPath("RENTAL");
            }
        } else if (R.id.compare_bankcard_photo == viewId) { // 银行卡
            path = this.activity.material.getPicPath("BUSINESSBANKCARD");
        }

        // The clicked view must be a TextView; an id outside the three branches leaves path null
        // but still opens the preview.
        final String title = ((TextView) v).getText().toString();

        this.activity.startActivity(
                new Intent(this.activity, PreviewImageActivity.class).putExtra("extraImage", path).putExtra("extraImageTitle", title)
        );
    }
}
