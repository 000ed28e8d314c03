package com.torderel.marketbox.mymerchant;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The licence number of the modify form: with one-certificate on, an 18-character licence number
 * stands for the organisation and tax codes too, as toggleOneCertificateState stores it.
 */
class BusinessLicenceWatcher implements TextWatcher {
    final MaterialInfoModifyActivity activity;

    BusinessLicenceWatcher(MaterialInfoModifyActivity activity) {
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
        String licence = s.toString().trim();
        if (activity.mOneCertificateTv.isSelected() && licence.length() == 18) {
            activity.auditModel.setOrganizationStructCode(licence);
            activity.auditModel.setTaxRegisterNum(licence);
        }
    }
}
