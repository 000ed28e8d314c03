/*
 * Validates the trimmed real-name field with StringUtils.isValidRealName, clearing the tip on
 * success and showing the real-name format error on failure. Unlike MobileValidator, it shows the
 * tip on every failed check, whatever isFocusChanged says.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.StringUtils;

class RealNameValidator implements TipsEditText.TipsEditTextChecker {
    final MerchantPersonalInfoActivity activity;

    RealNameValidator(MerchantPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(TipsEditText tips, boolean isFocusChanged) {
        boolean valid;
        if (StringUtils.isValidRealName(tips.getTrimText())) {
            tips.clearTip();
            valid = true;
        } else {
            tips.showTip(R.string.format_error_realname);
            valid = false;
        }
        return valid;
    }
}
