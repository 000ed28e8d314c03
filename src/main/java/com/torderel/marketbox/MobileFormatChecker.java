/*
 * Validator plugged into the FormatWatcher of VerifyMobileActivity. It reads the watcher's input,
 * returns one of three FormatWatcher.Result values and sets the watcher's error tip to match.
 */
package com.torderel.marketbox;

import android.text.TextUtils;
import android.view.View;

import com.torderel.marketbox.ui.FormatWatcher;
import com.torderel.marketbox.util.StringUtil;

class MobileFormatChecker implements FormatWatcher.InputValidator {
    final VerifyMobileActivity activity;

    MobileFormatChecker(VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public Enum validate(View view) {
        String text = activity.formatWatcher.getInputText();
        FormatWatcher.Result result;
        if (TextUtils.isEmpty(text)) {
            // Empty input gets the cannot_be_null message with the mobile label filled in, plus
            // EMPTY. Non-empty text that fails isMobile gets the format error and WRONGFORMAT.
            // Otherwise the tips are hidden and OK is returned.
            activity.formatWatcher.showWrongTipsText(activity
                    .getString(R.string.cannot_be_null,
                            activity.getString(R.string.mobile)));
            result = FormatWatcher.Result.EMPTY;
        } else if (!StringUtil.isMobile(text)) {
            activity.formatWatcher.showWrongTipsResId(R.string.format_error_mobile);
            result = FormatWatcher.Result.WRONGFORMAT;
        } else {
            activity.formatWatcher.hideWrongTips();
            result = FormatWatcher.Result.OK;
        }
        return result;
    }
}
