/*
 * Judges the organisation code on the modify form against the merchant flags in
 * activity.auditModel. Past the early passes, check trims the text and picks an optional or a
 * mandatory rule from the one-certificate flag, the exemption test and the certificate lookup.
 * Both rules end in StringUtil.isValidOrganizationCode. A rejected code gets the format tip and
 * resetCheck(activity, true), then false.
 */
package com.torderel.marketbox.mymerchant;

import android.text.TextUtils;
import android.view.View;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.ui.MaterialInfoEditText;
import com.torderel.marketbox.util.StringUtil;

/**
 * Checks the organization code. Hidden fields and merchants with getIsOneCertificateCode() == 1
 * always pass, and tips appear whatever showError is.
 */
class OrgCodeChecker implements MaterialInfoEditText.ValidityChecker {

    final MaterialInfoModifyActivity activity;

    OrgCodeChecker(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(MaterialInfoEditText editText, boolean showError) {
        // Stays true unless a format check fails.
        boolean valid = true;
        // 0 is View.VISIBLE; any other visibility skips the check.
        if(editText.getVisibility() != View.VISIBLE) {
            return valid;
        } else if(MaterialModel.IS_ONE_CERTIFICATE_CODE_YES == this.activity.auditModel.getIsOneCertificateCode()) {
            return valid;
        } else {
            String code = editText.getTrimText();
            // When the code is not mandatory, an empty value is accepted
            if(MaterialModel.IS_ONE_CERTIFICATE_YES != this.activity.auditModel.getIsOneCertificate() && !MaterialInfoModifyActivity.isOrgCodeExempt(this.activity, this.activity.auditModel) && !MaterialInfoModifyActivity.hasCertificate(this.activity, this.activity.auditModel, "ORGANIZATIONSTRUCTCODE")) {
                // Optional rule: only the empty case is waived, and any typed code is still
                // format-checked below.
                if(TextUtils.isEmpty(code)) {
                    editText.hideTips();
                } else if(StringUtil.isValidOrganizationCode(code)) {
                    editText.hideTips();
                } else {
                    editText.showTips(R.string.format_error_organization_struct_code);
                    MaterialInfoModifyActivity.resetCheck(this.activity, true);
                    valid = false;
                }
            } else if(StringUtil.isValidOrganizationCode(code)) {
                editText.hideTips();
            } else {
                // Mandatory rule: there is no empty waiver, so blank text fails here whenever
                // isValidOrganizationCode rejects it.
                editText.showTips(R.string.format_error_organization_struct_code);
                MaterialInfoModifyActivity.resetCheck(this.activity, true);
                valid = false;
            }

            return valid;
        }
    }
}
