/*
 * Checks the business licence number, but only while its field is visible. A hidden field passes
 * with its tips untouched. A visible field goes through one of two tests, chosen by the licence
 * exemption and by whether a BUSINESSLICENSE certificate is already on auditModel.
 */
package com.torderel.marketbox.mymerchant;

import android.text.TextUtils;
import android.view.View;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.MaterialInfoEditText;
import com.torderel.marketbox.util.StringUtil;

class BusinessLicenceChecker implements MaterialInfoEditText.ValidityChecker {

    final MaterialInfoModifyActivity activity;

    BusinessLicenceChecker(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(MaterialInfoEditText editText, boolean showError) {
        boolean valid = true;
        if (editText.getVisibility() != View.VISIBLE) {
            return valid;
        } else {
            String license = editText.getTrimText();
            // When the license is not mandatory, an empty value is accepted
            if (!MaterialInfoModifyActivity.isLicenseExempt(this.activity, this.activity.auditModel) && !MaterialInfoModifyActivity.hasCertificate(this.activity, this.activity.auditModel, "BUSINESSLICENSE")) {
                if (TextUtils.isEmpty(license)) {
                    editText.hideTips();
                } else if (StringUtil.isValidBusinessLicense(license)) {
                    editText.hideTips();
                } else {
                    // Here the tip shows regardless of showError, and resetCheck follows.
                    editText.showTips(R.string.license_length_error_tips);
                    MaterialInfoModifyActivity.resetCheck(this.activity, true);
                    valid = false;
                }
            } else if (StringUtil.isValidBusinessLicense(license)) {
                editText.hideTips();
            } else {
                editText.showTips(R.string.license_length_error_tips);
                MaterialInfoModifyActivity.resetCheck(this.activity, true);
                valid = false;
            }

            return valid;
        }
    }
}
