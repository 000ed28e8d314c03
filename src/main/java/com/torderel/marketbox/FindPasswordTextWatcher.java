/*
 * Enables the next button only when both the new and the confirm password, after trimming, have at
 * least six characters. The check runs again after every text change. Whether the two passwords
 * match is not tested here.
 */
package com.torderel.marketbox;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtils;

class FindPasswordTextWatcher implements TextWatcher {
    private final FindPasswrodActivity activity;

    FindPasswordTextWatcher(FindPasswrodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String newPassword = activity.mTetNewPassword.getTrimText();
        String confirmPassword = activity.mTetConfirmPassword.getTrimText();
        // Example: new "abcdef" and confirm "abc" give lengths 6 and 3, so the button is disabled.
        // The isNotEmpty tests come first, so length is only read on non-empty text.
        if (StringUtils.isNotEmpty(newPassword)
                && newPassword.length() >= 6
                && StringUtils.isNotEmpty(confirmPassword)
                && confirmPassword.length() >= 6) {
            activity.mNbtnNext.setViewEnable(true);
        } else {
            activity.mNbtnNext.setViewEnable(false);
        }
    }
}
