/*
 * Key listener for the licence field that also tells the keyboard what kind of input to offer.
 */
package com.torderel.marketbox.mymerchant;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import com.torderel.marketbox.base.AppConfig;

/**
 * Accepts only the letters and digits of AppConfig.LICENSE_CHARS.
 */
class BusinessLicenceKeyListener extends NumberKeyListener {
    final MaterialInfoModifyActivity activity;

    BusinessLicenceKeyListener(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected char[] getAcceptedChars() {
        return AppConfig.LICENSE_CHARS;
    }

    @Override
    public int getInputType() {
        // The visible-password variation asks for a plain character keyboard with suggestions off,
        // so auto-correction cannot insert characters outside the accepted set.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    }
}
