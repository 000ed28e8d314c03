/*
 * Validates the card number held by the activity's format watcher, showing a long toast on failure
 * and returning a CheckResult of EMPTY, WRONG_FORMAT or OK to the caller.
 */
package com.torderel.marketbox;

import android.text.TextUtils;
import android.view.View;

import com.torderel.marketbox.ui.FormatWatcher;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.StringUtil;

class CardNumFormatChecker implements FormatWatcher.InputValidator {
	final CardNumActivity cardNumActivity;

	CardNumFormatChecker(CardNumActivity activity) {
		cardNumActivity = activity;
	}

	@Override
	public Enum validate(View v) {
		// The text comes from the watcher, not from the view argument, which is ignored.
		String inputCardNum = cardNumActivity.formatWatcher.getInputText();
		// Emptiness is checked first, so an empty string never reaches the format check.
		if (TextUtils.isEmpty(inputCardNum)) {
			DialogUtils.showLongToast(cardNumActivity, R.string.bankcardnum_cannot_be_null);

			return BaseStuffActivity.CheckResult.EMPTY;
		} else if (StringUtil.isInvalidCardNumber(inputCardNum)) {
			DialogUtils.showLongToast(cardNumActivity, R.string.format_error_bankcardnum);

			return BaseStuffActivity.CheckResult.WRONG_FORMAT;
		}
		return BaseStuffActivity.CheckResult.OK;
	}
}
