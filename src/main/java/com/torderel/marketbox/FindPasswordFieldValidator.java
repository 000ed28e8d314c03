/*
 * Checks a find-password field and shows or clears its tip. The next button's enabled state
 * decides which rule applies: while it is disabled, any field under six trimmed characters gets
 * the new-password hint. Once it is enabled, only the confirm field is checked, against the new
 * password.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.StringUtils;

/**
 * Validates the input of the password fields.
 */
class FindPasswordFieldValidator implements TipsEditText.TipsEditTextChecker {
    private final FindPasswrodActivity activity;

    FindPasswordFieldValidator(FindPasswrodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(TipsEditText tipsEditText, boolean checkNull) {
        boolean result = true;
        // Example: "abc12" has length 5, so the hint shows and false is returned. An empty text
        // fails through isNotEmpty before its length is read.
        if (!activity.mNbtnNext.isViewEnable()) {
            if (!StringUtils.isNotEmpty(tipsEditText.getTrimText()) || tipsEditText.getTrimText().length() < 6) {
                tipsEditText.showTip(R.string.hint_input_new_password);
                result = false;
            } else {
                tipsEditText.clearTip();
            }
        } else if (activity.mTetConfirmPassword == tipsEditText) {
            if (StringUtils.isNotEmpty(tipsEditText.getTrimText()) && activity.mTetNewPassword.getTrimText()
                    .equals(activity.mTetConfirmPassword.getTrimText())) {
                tipsEditText.clearTip();
            } else {
                tipsEditText.showTip(R.string.notice_password_not_identical);
                result = false;
            }
        } else {
            tipsEditText.clearTip();
        }

        return result;
    }
}
