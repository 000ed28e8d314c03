/*
 * Sets the name field's filled flag after every edit, from whether the text is non-empty.
 */
package com.torderel.marketbox.apply;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtils;

/**
 * Keeps the name field's filled flag in step with its text.
 */
class NameTextWatcher implements TextWatcher {
    final MerchantPersonalInfoActivity activity;

    NameTextWatcher(MerchantPersonalInfoActivity activity) {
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
        // The flag follows each edit, so deleting the last character clears it at once.
        activity.mNameTet.setFilled(StringUtils.isNotEmpty(s));
    }
}
