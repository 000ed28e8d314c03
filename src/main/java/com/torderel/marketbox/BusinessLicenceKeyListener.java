/*
 * Restricts keystrokes through NumberKeyListener, which rejects any character outside
 * getAcceptedChars, while reporting a text input type to the keyboard.
 */
package com.torderel.marketbox;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import com.torderel.marketbox.base.AppConfig;

/**
 * Limits licence input to the characters in AppConfig.LICENSE_CHARS.
 */
class BusinessLicenceKeyListener extends NumberKeyListener {

    final UserBusinessLicenseInfoAddFragment fragment;

    BusinessLicenceKeyListener(UserBusinessLicenseInfoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected char[] getAcceptedChars() {
        return AppConfig.LICENSE_CHARS;
    }

    @Override
    public int getInputType() {
        // The visible-password variation asks for a plain text keyboard without word suggestions
        // or autocorrection, which could otherwise insert characters the filter drops.
        return InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    }
}
