/*
 * Opens PreviewImageActivity for one of the preview screen's photo links. The image path is chosen
 * from the material model by the clicked view's id, and the view's own text is used as the preview
 * title.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.PreviewImageActivity;
import com.torderel.marketbox.R;

class PreviewPhotoClickListener implements View.OnClickListener {
    final MerchantPreviewActivity activity;
    PreviewPhotoClickListener(MerchantPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String path = null;
        // Any other id leaves path null, and the preview still starts with a null image extra.
        switch (v.getId()) {
            case R.id.compare_idcard_photo:
                // 身份证
                path = activity.materialModel.getPicPath("IDCARDPRE");
                break;
            // The business license picture is preferred. The rental picture is used only when no
            // business license path is stored, and the result may still be null.
            case R.id.compare_business_license_photo:
                // 营业执照 / 租用三证
                if (activity.materialModel.getPicPath("BUSINESSLICENSE") != null) {
                    path = activity.materialModel.getPicPath("BUSINESSLICENSE");
                } else {
                    path = activity.materialModel.getPicPath("RENTAL");
                }
                break;
            case R.id.compare_bankcard_photo:
                path = activity.materialModel.getPicPath("BUSINESSBANKCARD");
                break;
        }
        // The clicked view is cast here, so this listener must only be attached to TextView
        // instances or the click throws ClassCastException.
        String title = ((TextView) v).getText().toString();
        activity.startActivity(new Intent(activity,
                PreviewImageActivity.class).putExtra("extraImage", path)
                .putExtra("extraImageTitle", title));
    }
}
