/*
 * Only while the activity's one-certificate option is selected, switches the form by the length of
 * the certificate code between a combined code and separate organisation and tax numbers.
 */
package com.torderel.marketbox.apply;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class OneCertificateCodeWatcher implements TextWatcher {

    final MerchantBusinessInfoActivity activity;

    OneCertificateCodeWatcher(MerchantBusinessInfoActivity activity) {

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
        if (activity.mOneCertificateTv.isSelected()) {
            // An 18-character entry counts as the combined code. The organisation code and tax
            // number fields are hidden, their tips are cleared and the model flag is set to 1,
            // which makes both of their validators pass.
            if (s.length() == 18) {
                activity.mOrgStructCodeTet.setVisibility(View.GONE);
                activity.mTaxRegisterNumTet.setVisibility(View.GONE);
                activity.mOrgStructCodeTet.hideTip();
                activity.mTaxRegisterNumTet.hideTip();
                activity.materialModel.setIsOneCertificateCode(1);
            } else {
                // Any other length, such as 17 while typing, shows both fields again and sets the
                // flag to 0. When the option is not selected, the flag keeps its last value.
                activity.mOrgStructCodeTet.setVisibility(View.VISIBLE);
                activity.mTaxRegisterNumTet.setVisibility(View.VISIBLE);
                activity.materialModel.setIsOneCertificateCode(0);
            }
        }
    }
}
