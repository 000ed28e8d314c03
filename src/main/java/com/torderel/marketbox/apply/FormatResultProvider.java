package com.torderel.marketbox.apply;

import android.text.TextUtils;
import android.view.View;

import com.torderel.marketbox.ui.FormatWatcher;
import com.torderel.marketbox.util.StringUtils;

class FormatResultProvider implements FormatWatcher.FormatChecker {
    final MerchantTypeActivity activity;

    FormatResultProvider(MerchantTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Enum check(View view) {
        String mobile = activity.mobileFormatWatcher.getText();
        Enum result = null;
        // Order matters: empty text gives EMPTY before the format check, so it never shows
        // WRONGFORMAT. Text comes from mobileFormatWatcher, not the view argument.
        if (TextUtils.isEmpty(mobile)) {
            result = FormatWatcher.Result.EMPTY;
        } else if (!StringUtils.isValidMobile(mobile)) {
            result = FormatWatcher.Result.WRONGFORMAT;
        } else {
            result = FormatWatcher.Result.OK;
        }
        return result;
    }
}
