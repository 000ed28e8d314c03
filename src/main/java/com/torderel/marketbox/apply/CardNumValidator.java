/*
 * Checks the bank card number on the card number screen. It shows a long toast and returns EMPTY
 * when the number is blank, WRONGFORMAT when StringUtil rejects it, and OK otherwise.
 */
package com.torderel.marketbox.apply;

import android.text.TextUtils;
import android.view.View;

import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.ui.FormatWatcher;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.StringUtil;

class CardNumValidator implements FormatWatcher.InputValidator {
    final CardNumActivity2 activity;

    CardNumValidator(CardNumActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Enum validate(View view) {
        // Uses the watcher's card number rather than the raw field text.
        String cardNum = activity.formatWatcher.getInputText();
        // Null and zero-length text both count as empty here, so the format check only ever sees a
        // non-empty number.
        if (TextUtils.isEmpty(cardNum)) {
            DialogUtils.showLongToast(activity, R.string.bankcardnum_cannot_be_null);
            return IApplication.CheckResult.EMPTY;
        }
        if (StringUtil.isWrongCardNum(cardNum)) {
            DialogUtils.showLongToast(activity, R.string.format_error_bankcardnum);
            return IApplication.CheckResult.WRONGFORMAT;
        }
        return IApplication.CheckResult.OK;
    }
}
