/*
 * Checks the card number held by the activity's format watcher and returns a CheckResult, with a
 * long toast for each failure. Emptiness is tested before format, so an empty field reports EMPTY,
 * not WRONG_FORMAT.
 */
package com.torderel.marketbox;

import android.text.TextUtils;
import android.view.View;

import com.torderel.marketbox.ui.FormatWatcher;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;

/**
 * Checks the bank card number entered on {@link CardNumActivity}.
 */
class CardNumChecker implements FormatWatcher.FormatChecker {
    private final CardNumActivity activity;

    CardNumChecker(CardNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public Enum check(View view) {
        BaseStuffActivity.CheckResult result;

        // Reads the activity's formatWatcher, so the activity must create it before check runs.
        String cardnum = activity.formatWatcher.getText();
        if (TextUtils.isEmpty(cardnum)) {
            DialogUtil.showLongToastRes(activity, R.string.bankcardnum_cannot_be_null);
            result = BaseStuffActivity.CheckResult.EMPTY;
        } else if (StringUtils.isInvalidBankCard(cardnum)) {
            DialogUtil.showLongToastRes(activity, R.string.format_error_bankcardnum);
            result = BaseStuffActivity.CheckResult.WRONG_FORMAT;
        } else {
            result = BaseStuffActivity.CheckResult.OK;
        }

        return result;
    }
}
