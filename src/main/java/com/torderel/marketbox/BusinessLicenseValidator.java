/*
 * Checks the business licence number field for UserBusinessLicenseInfoAddFragment, then shows or
 * clears the field's tip to match the result.
 */
package com.torderel.marketbox;

import android.text.TextUtils;

import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.StringUtils;

class BusinessLicenseValidator implements TipsEditText.TipsEditTextChecker {
    final UserBusinessLicenseInfoAddFragment fragment;

    BusinessLicenseValidator(final UserBusinessLicenseInfoAddFragment userBusinessLicenseInfoAddFragment) {
        fragment = userBusinessLicenseInfoAddFragment;
    }

    @Override
    public boolean check(TipsEditText editText, boolean checkNull) {
        boolean valid = true;
        String licenceNo = editText.getTrimText();
        // checkNull is never read, so an empty field passes as valid and its tip is cleared.
        if (TextUtils.isEmpty(licenceNo)) {
            editText.clearTip();
        } else if (StringUtils.isBusinessLicense(licenceNo)) {
            editText.clearTip();
        } else {
            valid = false;
            // Only a non-empty value that fails isBusinessLicense returns false, and it shows the
            // format error tip.
            editText.showTip(R.string.format_error_business_licence);
        }
        return valid;
    }

}
