/*
 * Submits the old-password field for checking whenever its text length becomes exactly six.
 */
package com.torderel.marketbox.xhd;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 原密码输入: the sixth digit sends the old password for checking.
 */
class OldPasswordWatcher implements TextWatcher {
    final SetAlipayOldPasFragment fragment;

    OldPasswordWatcher(SetAlipayOldPasFragment fragment) {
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
        // Deleting a digit and typing it again brings the length back to six and submits again;
        // clearing the field does not submit.
        if (s.length() == 6) {
            fragment.submit();
        }
    }
}
