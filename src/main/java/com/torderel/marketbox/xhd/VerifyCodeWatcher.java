/*
 * Stores the trimmed code field on the activity on every edit, then re-evaluates the next button.
 */
package com.torderel.marketbox.xhd;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 验证码输入: keeps the typed code for the check on next.
 */
class VerifyCodeWatcher implements TextWatcher {
    final VerificationBaseMessageActivity activity;

    VerifyCodeWatcher(VerificationBaseMessageActivity activity) {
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
        // Trimming means a code pasted with spaces around it is stored without them.
        activity.smsCode = s.toString().trim();
        activity.updateNextButton();
    }
}
