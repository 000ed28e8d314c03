package com.torderel.marketbox.alipaypassword;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher implements TextWatcher
{
    final SureAlipayPasFragment fragment;

    PasswordTextWatcher(SureAlipayPasFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        if ((this.fragment.mEtPassword.getText().length() == 6) && (this.fragment.passwordSource != null)) {
            this.fragment.firstPassword = this.fragment.passwordSource.getPassword(this.fragment.mEtPassword.getText().toString());
            if (TextUtils.equals(this.fragment.firstPassword, this.fragment.mEtPassword.getText().toString())) {
                this.fragment.submitPassword();
                return;
            }
            this.fragment.mTvErrorDes.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
    }
}
