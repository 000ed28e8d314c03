/*
 * Uses the same accepted set and input type as the other key listeners in this package, so only
 * characters in AppConfig.acceptedChars get through.
 */
package com.torderel.marketbox.apply;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import com.torderel.marketbox.base.AppConfig;

class DigitNumberKeyListener extends NumberKeyListener {
    final MerchantBusinessInfoActivity activity;

    DigitNumberKeyListener(MerchantBusinessInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected char[] getAcceptedChars() {
        return AppConfig.acceptedChars;
    }

    @Override
    public int getInputType() {
        // Text input with the visible-password variation, so characters stay readable.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    }
}
