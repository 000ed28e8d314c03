/*
 * On the new-password screen, passes the entry to the fragment's listener as soon as it is exactly
 * six characters long.
 */
package com.torderel.marketbox.xhd;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 新密码输入: the sixth digit hands the password to the step listener.
 */
class NewPasswordWatcher implements TextWatcher {
    final SetAlipayPasFragment fragment;

    NewPasswordWatcher(SetAlipayPasFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only length six fires, and only while a listener is set; shorter text or a missing
        // listener does nothing. The call repeats each time the length returns to six.
        if (s.length() == 6 && fragment.listener != null) {
            fragment.listener.onInput(s.toString());
        }
    }
}
