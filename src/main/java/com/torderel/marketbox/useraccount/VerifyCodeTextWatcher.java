/*
 * Sets the next button's look on the SMS and ID card check screen from whether the code field
 * holds any text.
 */
package com.torderel.marketbox.useraccount;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtil;

/**
 * 验证码输入监听: the next button looks enabled once a code is entered.
 */
class VerifyCodeTextWatcher implements TextWatcher {
    final UserAccountCheckMsmAndIdCardActivity activity;

    VerifyCodeTextWatcher(UserAccountCheckMsmAndIdCardActivity activity) {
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
        // Any non-empty text counts, even a single character. Only NextButton's view state
        // changes, not setEnabled.
        activity.mRegisterNextBtn.setViewEnable(StringUtil.isNotEmpty(s.toString()));
    }
}
