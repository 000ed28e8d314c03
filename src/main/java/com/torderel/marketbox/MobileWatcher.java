/*
 * After each edit, normalizes the typed number with StringUtils.normalizePhone and enables the
 * get-code button only when the activity allows sending and the result is 11 characters long.
 */
package com.torderel.marketbox;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtils;

/**
 * 手机号输入监听: the get-code button is enabled for an 11-digit number while no countdown runs.
 */
class MobileWatcher implements TextWatcher {
    final RegistActivity activity;

    MobileWatcher(RegistActivity activity) {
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
        String mobile = StringUtils.normalizePhone(s.toString());
        // canSendSms is read from the activity, so while it is false even a complete number leaves
        // the button disabled. A normalized result of 10 or 12 characters also disables the
        // button.
        activity.mGetVerifyBtn.setEnabled(activity.canSendSms && mobile.length() == 11);
    }
}
