/*
 * Validates an ID-card field by passing its trimmed text to StringUtil.isValidIdCard, then clears
 * the tip when the text passes and shows the format error when it fails.
 */
package com.torderel.marketbox.useraccount;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.StringUtil;

class IdCardFocusValidator implements TipsEditText.TipsEditTextChecker{
    final UserAccountConfirmPasswordActivity activity;

    IdCardFocusValidator(UserAccountConfirmPasswordActivity activity) {
        this.activity =activity;
    }

    @Override
    public boolean check(TipsEditText editText, boolean hasFocus) {
        // The error tip appears whatever hasFocus is, unlike PasswordFocusValidator, which shows
        // its prompt only while the field is focused.
        if (StringUtil.isValidIdCard(editText.getTrimText())) {
            editText.clearTip();
            return true;
        } else {
            editText.showTip(R.string.format_error_idcard);
            return false;
        }
    }
}
