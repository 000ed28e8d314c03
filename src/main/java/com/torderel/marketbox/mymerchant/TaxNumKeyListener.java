/*
 * Limits the tax number field to the characters in AppConfig.INPUT_CHARS. The visible-password
 * variation asks for a plain text keyboard whose characters are not masked.
 */
package com.torderel.marketbox.mymerchant;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import com.torderel.marketbox.base.AppConfig;

class TaxNumKeyListener extends NumberKeyListener {
    final MaterialInfoModifyActivity activity;

    TaxNumKeyListener(final MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected char[] getAcceptedChars() {
        return AppConfig.INPUT_CHARS;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    }

}
