/*
 * Limits typing in the business licence field to the characters in AppConfig.acceptedChars,
 * through NumberKeyListener's filtering, while asking for a plain text keyboard.
 */
package com.torderel.marketbox.apply;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import com.torderel.marketbox.base.AppConfig;

class BusinessLicenceKeyListener extends NumberKeyListener {

    final MerchantBusinessInfoActivity activity;

    BusinessLicenceKeyListener(MerchantBusinessInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    protected char[] getAcceptedChars() {
        // The organisation code and tax number listeners return this same shared array, so editing
        // it changes what all three fields accept.
        return AppConfig.acceptedChars;
    }

    @Override
    public int getInputType() {
        // Asks for a text keyboard without suggestions. NumberKeyListener still drops any
        // character outside AppConfig.acceptedChars.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    }
}
