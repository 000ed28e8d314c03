/*
 * Checker for the business licence field of the add form. It reads the trimmed text, hides the tip
 * when the text passes and shows a format error tip when it fails.
 */
package com.torderel.marketbox;

import android.text.TextUtils;

import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.StringUtil;

class BusinessLicenceValidator implements TipsEditText.Checker {

    final UserBusinessLicenseInfoAddFragment fragment;

    BusinessLicenceValidator(UserBusinessLicenseInfoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean validate(TipsEditText tipsEditText, boolean required) {
        final String text = tipsEditText.getTrimText();
        boolean valid;
        // Empty text counts as valid, so only non-empty text that fails
        // StringUtil.isBusinessLicence returns false.
        if (TextUtils.isEmpty(text)) {
            tipsEditText.hideTip();
            valid = true;
        } else if (StringUtil.isBusinessLicence(text)) {
            tipsEditText.hideTip();
            valid = true;
        } else {
            tipsEditText.showTipText(R.string.format_error_business_licence);
            valid = false;
        }
        return valid;
    }
}
