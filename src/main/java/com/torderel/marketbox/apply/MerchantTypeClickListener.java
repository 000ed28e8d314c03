/*
 * Handles a tap on a merchant type option. The tapped item becomes the single checked choice and
 * its tag is recorded as the selected type. What happens next depends on the activity's page type:
 * validating the mobile number and showing the entry explanation, requesting merchant info,
 * returning the cached material as the result, or opening material modification.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.view.View;

import com.torderel.marketbox.R;
import com.torderel.marketbox.mymerchant.MaterialInfoModifyActivity;
import com.torderel.marketbox.ui.FormatWatcher;
import com.torderel.marketbox.ui.UpdatedCheckableLinearLayout;

class MerchantTypeClickListener implements View.OnClickListener {
    final MerchantTypeActivity activity;

    MerchantTypeClickListener(final MerchantTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The previous choice is unchecked and disabled, so only one item stays checked.
        if (this.activity.selectedItem != null) {
            this.activity.selectedItem.setEnabled(false);
            this.activity.selectedItem.setChecked(false);
        }

        // The tapped item is disabled too, so repeat taps are ignored; MerchantTypeRequestCallback
        // re-enables the items when its request finishes.
        v.setEnabled(false);
        this.activity.selectedItem = (UpdatedCheckableLinearLayout) v;
        this.activity.selectedItem.setChecked(true);
        this.activity.selectedType = (String) v.getTag();

        Intent intent;

        switch (this.activity.pageType) {
            case 34977:
                if (this.activity.mobileWatcher.validate() != FormatWatcher.Result.OK) {
                    // 手机号格式不合法时显示错误提示
                    this.activity.mMobileTet.showError(R.string.format_error_mobile);
                } else {
                    this.activity.mMobileTet.clearError();
                    this.activity.merchantMobile = this.activity.mobileWatcher.getInputText();
                    this.activity.showEnterExplain();
                }
                break;
            case 34978:
                this.activity.requestMerchantInfo();
                break;
            case 34979:
                this.activity.saveMaterialCache(this.activity.material);
                intent = this.activity.getIntent();
                intent.putExtra("bundle_material_model", this.activity.material);
                // -1 is Activity.RESULT_OK, and the material goes back to the caller under
                // bundle_material_model.
                this.activity.setResult(-1, intent);
                this.activity.finish();
                break;
            case 34980:
                this.activity.saveMaterialCache(this.activity.material);
                // The individual-to-merchant switch is flagged only when the activity is at
                // individual level and the new choice is type_merchant.
                this.activity.individualToMerchant = (this.activity.levelIndividual && "type_merchant".equals(this.activity.selectedType));
                MaterialInfoModifyActivity.start(this.activity, this.activity.material, this.activity.individualToMerchant);
                break;
            case 34981:
                this.activity.requestMerchantInfo();
                break;

            default:
                break;

        }
    }
}
