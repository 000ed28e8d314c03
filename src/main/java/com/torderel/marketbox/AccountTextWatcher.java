package com.torderel.marketbox;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A password filled in for one account does not belong to another: editing the account clears it.
 */
class AccountTextWatcher implements TextWatcher {
    final LoginActivity activity;

    AccountTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.mLoginPwdEt != null && activity.mLoginPwdEt.length() > 0) {
            activity.mLoginPwdEt.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
