package com.torderel.marketbox;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * An emptied password field has nothing left to remember, so remember-me is unchecked. On the
 * password check before a mobile change, the next button is enabled only while a password is typed.
 */
class PasswordTextWatcher implements TextWatcher {
    final LoginActivity activity;

    CheckLoginPasswordActivity checkActivity;

    PasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    PasswordTextWatcher(CheckLoginPasswordActivity activity) {
        this.activity = null;
        this.checkActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (checkActivity != null) {
            checkActivity.mBtnNext.setEnabled(s.length() > 0);
        } else if (s.length() == 0) {
            activity.mLoginRememberMeCb.setChecked(false);
        }
    }
}
