package com.torderel.marketbox.apply;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtils;

/**
 * Keeps the ID field's filled flag in step with its text, and starts the duplicate check once a
 * valid ID number has been entered.
 */
class IdCardTextWatcher implements TextWatcher {
    final MerchantPersonalInfoActivity activity;

    IdCardTextWatcher(MerchantPersonalInfoActivity activity) {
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
        activity.mIdCardTet.setFilled(StringUtils.isNotEmpty(s));
        if (StringUtils.isValidIdCard(StringUtils.normalizeIdCard(s))) {
            activity.verifyCardNo();
        }
    }
}
