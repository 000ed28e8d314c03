/*
 * Switches the business-info form between a combined-certificate layout and a separate-certificate
 * layout, based on the length of the typed code. It acts only while the one-certificate option
 * view is selected. An 18-character entry hides the organization-structure-code and
 * tax-registration fields, and any other length shows them again. The material model's
 * one-certificate flag is set to match.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.model.MaterialModel;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 改变「统一社会编码」输入框输入时展示的方式
 */
class OneCertificateWatcher implements TextWatcher {
    final MerchantBusinessInfoActivity activity;

    OneCertificateWatcher(MerchantBusinessInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the option is not selected, edits leave field visibility and the flag untouched.
        if (activity.mOneCertificateTv.isSelected()) {
            if (s.length() == 18) {
                activity.mOrgStructCodeTet.setVisibility(View.GONE);
                activity.mTaxRegisterNumTet.setVisibility(View.GONE);
                // Tips are cleared only when the fields are hidden; showing the fields again
                // leaves whatever tip they had.
                activity.mOrgStructCodeTet.clearTip();
                activity.mTaxRegisterNumTet.clearTip();
                activity.materialModel.setIsOneCertificateCode(MaterialModel.IS_ONE_CERTIFICATE_CODE_YES);
            } else {
                activity.mOrgStructCodeTet.setVisibility(View.VISIBLE);
                activity.mTaxRegisterNumTet.setVisibility(View.VISIBLE);
                activity.materialModel.setIsOneCertificateCode(MaterialModel.IS_ONE_CERTIFICATE_CODE_NO);
            }
        }
    }
}
