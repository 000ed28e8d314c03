/*
 * Re-checks the activity's get-code button after each edit to the mobile field, enabling it only
 * when the field holds text and the activity's mobileEditable flag is set.
 */
package com.torderel.marketbox.useraccount;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtil;

/**
 * 手机号输入监听: the get-code button is enabled while a number is shown and no countdown runs.
 */
class MobileTextWatcher implements TextWatcher {
    final UserAccountCheckMsmAndIdCardActivity activity;

    MobileTextWatcher(UserAccountCheckMsmAndIdCardActivity activity) {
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
        // Clearing the field disables the button, and while mobileEditable is false it stays
        // disabled whatever is typed.
        activity.mGetVerifyBtn.setEnabled(activity.mobileEditable && StringUtil.isNotEmpty(s.toString()));
    }
}
