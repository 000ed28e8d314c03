/*
 * Watches the verification code field. After each edit it takes the code from s and the mobile
 * number from the activity's field, and gives the next button its enabled look only when both hold
 * text.
 */
package com.torderel.marketbox;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtils;

/**
 * 验证码输入监听: the next button looks enabled once a number and a code are entered.
 */
class VerifyWatcher implements TextWatcher {
    final RegistActivity activity;

    VerifyWatcher(RegistActivity activity) {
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
        // Nothing is trimmed, so a code of spaces counts as entered. The mobile number is only
        // checked for being non-empty, not for its length.
        activity.mRegisterNextBtn.setViewEnable(StringUtils.isNotEmpty(s.toString())
                && StringUtils.isNotEmpty(activity.mRegisterMobileEt.getText().toString()));
    }
}
