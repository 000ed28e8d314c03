/*
 * Copies the trimmed phone field into the activity's phone on every edit, then re-evaluates the
 * next button.
 */
package com.torderel.marketbox.xhd;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 银行预留手机号: the number the SMS code is sent to.
 */
class BankTelWatcher implements TextWatcher {
    final VerificationBaseMessageActivity activity;

    BankTelWatcher(VerificationBaseMessageActivity activity) {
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
        // Stored before the button update so that the update works from the current number.
        activity.phone = s.toString().trim();
        activity.updateNextButton();
    }
}
