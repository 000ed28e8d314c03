/*
 * One instance serves both the mobile field and the code field. Whichever one changes, it rereads
 * both from the activity and gives the next button its enabled look only when both hold text.
 */
package com.torderel.marketbox;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtils;

/**
 * Watches the mobile and code fields: the next button looks enabled once both are filled.
 */
class InputWatcher implements TextWatcher {
    final VerifyMobileActivity activity;

    InputWatcher(VerifyMobileActivity activity) {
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
        // Reads both fields from the activity rather than using s, so the result is the same
        // whichever field fired. Nothing is trimmed, so spaces alone count as input.
        activity.nextBtn.setViewEnable(StringUtils.isNotEmpty(activity.mobileEt.getText().toString())
                && StringUtils.isNotEmpty(activity.verifyEt.getText().toString()));
    }
}
