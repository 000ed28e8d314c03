/*
 * Confirms the password on SureAlipayPasFragment once six characters are typed. The fragment's
 * listener supplies the expected value; a match submits by type and a mismatch reveals the error
 * text.
 */
package com.torderel.marketbox.xhd;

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
        // Reads the fragment's field rather than the editable passed in; nothing happens below six
        // characters or without a listener.
        if ((this.fragment.mEtPassword.getText().length() == 6) && (this.fragment.listener != null)) {
            this.fragment.confirmPassword = this.fragment.mEtPassword.getText().toString();
            // process receives the typed value and its result is compared with that value. For
            // example, a processor that returns the earlier new password lets "123456" pass only
            // if "123456" was entered before.
            if (TextUtils.equals(this.fragment.listener.process(this.fragment.confirmPassword),
                    this.fragment.confirmPassword)) {
                this.fragment.submitByType();
                return;
            }
            // The error text stays visible; this method never hides it again.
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
