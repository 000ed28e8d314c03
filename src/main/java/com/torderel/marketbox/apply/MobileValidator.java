/*
 * Validates the mobile number field after removing spaces, so input with spaces is still accepted
 * when the remaining characters form a valid number.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.StringUtils;

class MobileValidator implements TipsEditText.TipsEditTextChecker {
    final MerchantTypeActivity activity;

    MobileValidator(MerchantTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(TipsEditText tips, boolean isFocusChanged) {
        boolean valid;
        if (StringUtils.isValidMobile(StringUtils.removeSpaces(tips.getText()))) {
            tips.clearTip();
            valid = true;
        } else {
            // The error tip appears only on a focus change, so typing a partial number shows no
            // tip but still returns false. A valid value clears the tip on any check.
            if (isFocusChanged) {
                tips.showTip(R.string.format_error_mobile);
            }
            valid = false;
        }

        return valid;
    }
}
