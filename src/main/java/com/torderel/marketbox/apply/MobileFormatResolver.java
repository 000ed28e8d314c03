/*
 * Validates the mobile number field on the merchant type screen for FormatWatcher, classifying its
 * text as EMPTY, WRONGFORMAT or OK.
 */
package com.torderel.marketbox.apply;

import android.text.TextUtils;
import android.view.View;

import com.torderel.marketbox.ui.FormatWatcher;
import com.torderel.marketbox.util.StringUtil;

class MobileFormatResolver implements FormatWatcher.InputValidator {
    final MerchantTypeActivity activity;

    MobileFormatResolver(final MerchantTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Enum validate(final View v) {
        FormatWatcher.Result result = null;
        final String mobile = this.activity.mobileWatcher.getInputText();

        // Empty text is checked first, so StringUtil.isValidMobile only sees non-empty input;
        // MerchantTypeClickListener proceeds only on OK.
        if (TextUtils.isEmpty(mobile)) {
            result = FormatWatcher.Result.EMPTY;
        } else if (!StringUtil.isValidMobile(mobile)) {
            result = FormatWatcher.Result.WRONGFORMAT;
        } else {
            result = FormatWatcher.Result.OK;
        }

        return result;
    }
}
