/*
 * Judges the tax registration number on the modify form against the merchant flags in
 * activity.auditModel. Beyond the early passes, check trims the text and picks an optional or a
 * mandatory rule from the one-certificate flag, isTaxRegisterExempt and the
 * TAXREGISTRATIONCERTIFICATE lookup. Both rules end in StringUtil.isValidTaxRegisterNumber. A
 * rejected number gets the format tip and resetCheck(activity, true), then false is returned.
 */
package com.torderel.marketbox.mymerchant;

import android.text.TextUtils;
import android.view.View;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.ui.MaterialInfoEditText;
import com.torderel.marketbox.util.StringUtil;

/**
 * Checks the tax registration number. Hidden fields and merchants with getIsOneCertificateCode()
 * == 1 always pass. Tips appear whatever showError is.
 */
class TaxChecker implements MaterialInfoEditText.ValidityChecker {

    final MaterialInfoModifyActivity activity;

    TaxChecker(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(MaterialInfoEditText editText, boolean showError) {
        // Set to false only by a failed format check.
        boolean valid = true;
        // 0 is View.VISIBLE, so a hidden or gone field skips validation.
        if(editText.getVisibility() != View.VISIBLE) {
            return valid;
        } else {
            if(MaterialModel.IS_ONE_CERTIFICATE_CODE_YES == this.activity.auditModel.getIsOneCertificateCode()) {
                return valid;
            } else {
                String number = editText.getTrimText();
                // When the number is not mandatory, an empty value is accepted
                if(MaterialModel.IS_ONE_CERTIFICATE_YES != this.activity.auditModel.getIsOneCertificate() && !MaterialInfoModifyActivity.isTaxRegisterExempt(this.activity, this.activity.auditModel) && !MaterialInfoModifyActivity.hasCertificate(this.activity, this.activity.auditModel, "TAXREGISTRATIONCERTIFICATE")) {
                    // Optional rule: an empty number returns at once with its tip cleared,
                    // skipping the format check.
                    if(TextUtils.isEmpty(number)) {
                        editText.hideTips();
                        return valid;
                    }

                    // A typed number is format-checked even though it is optional.
                    if(StringUtil.isValidTaxRegisterNumber(number)) {
                        editText.hideTips();
                    } else {
                        editText.showTips(R.string.format_error_tax_register_num);
                        MaterialInfoModifyActivity.resetCheck(this.activity, true);
                        valid = false;
                    }
                } else if(StringUtil.isValidTaxRegisterNumber(number)) {
                    editText.hideTips();
                } else {
                    // Mandatory rule: blank text has no waiver and fails whenever
                    // isValidTaxRegisterNumber rejects it.
                    editText.showTips(R.string.format_error_tax_register_num);
                    MaterialInfoModifyActivity.resetCheck(this.activity, true);
                    valid = false;
                }

                return valid;
            }
        }
    }
}
