/*
 * Key listener for the business licence number field. It accepts only the characters in
 * AppConfig.LICENSE_CHARS and rejects any other typed character.
 */
package com.torderel.marketbox;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import com.torderel.marketbox.base.AppConfig;

class BusinessLicenseKeyListener extends NumberKeyListener {
    final UserBusinessLicenseInfoAddFragment fragment;

    BusinessLicenseKeyListener(final UserBusinessLicenseInfoAddFragment userBusinessLicenseInfoAddFragment) {
        fragment = userBusinessLicenseInfoAddFragment;
    }

    @Override
    protected char[] getAcceptedChars() {
        return AppConfig.LICENSE_CHARS;
    }

    // text class with visible-password variation
    @Override
    public int getInputType() {
        // The visible-password variation keeps a text keyboard, usually without suggestions, while
        // the typed text stays visible.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    }

}
