/*
 * Watches the bank card number field and asks MerchantAccountInfoActivity to check the number each
 * time its unformatted text is a valid card number.
 */
package com.torderel.marketbox.apply;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtils;

/**
 * A changed card number that is a valid bank card starts the duplicate check.
 */
class CardNumChangeListener implements TextWatcher {
    final MerchantAccountInfoActivity activity;

    CardNumChangeListener(MerchantAccountInfoActivity activity) {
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
        // This runs after every edit, so each edit that leaves a valid number calls
        // verifyBankBusiness again.
        if (StringUtils.isValidBankCardNum(StringUtils.unformatCardNum(s))) {
            activity.verifyBankBusiness();
        }
    }
}
