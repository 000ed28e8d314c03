/*
 * Decides whether the organisation structure code field passes. A model flag of 1 from
 * getIsOneCertificateCode skips the check. Otherwise, if getIsOneCertificate is 1 or the material
 * is marked required, the trimmed text must pass StringUtil's format check. Failing that, an empty
 * field passes and non-empty text must pass the same check.
 */
package com.torderel.marketbox.apply;

import android.text.TextUtils;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.StringUtil;

class OrgStructCodeValidator implements TipsEditText.FieldChecker {

    final MerchantBusinessInfoActivity activity;

    OrgStructCodeValidator(MerchantBusinessInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean validate(TipsEditText editText, boolean changed) {
        // OneCertificateCodeWatcher sets this flag to 1 when an 18-character code is entered and
        // hides this field at the same time, so a hidden field never blocks the form.
        if (1 == activity.materialModel.getIsOneCertificateCode()) {
            editText.hideTip();
            return true;
        } else {
            String orgStructCode = editText.getTrimText();
            if (1 == activity.materialModel.getIsOneCertificate() || MerchantBusinessInfoActivity.isMaterialRequired(activity, activity.materialModel,
                    "ORGANIZATIONSTRUCTCODE")) {

                if (StringUtil.isValidOrgStructCode(orgStructCode)) {

                    editText.hideTip();
                    return true;
                }


                editText.showTip(R.string.format_error_organization_struct_code);
                return false;
            }
            // Optional case: an empty entry passes with its tip hidden, while a malformed
            // non-empty entry still fails with the same tip as in the required case.
            if (TextUtils.isEmpty(orgStructCode)) {
                editText.hideTip();
                return true;
            } else {
                if (StringUtil.isValidOrgStructCode(orgStructCode)) {

                    editText.hideTip();
                    return true;
                }

                editText.showTip(R.string.format_error_organization_struct_code);
                return false;
            }
        }
    }
}
