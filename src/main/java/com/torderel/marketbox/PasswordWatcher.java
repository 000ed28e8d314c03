/*
 * Text watcher that enables the activity's next button only when both the new and confirm password
 * fields hold at least six trimmed characters, and disables it otherwise, checking again after
 * every change.
 */
package com.torderel.marketbox;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtil;

class PasswordWatcher implements TextWatcher {
	final FindPasswrodActivity findPasswordActivity;

	PasswordWatcher(FindPasswrodActivity activity) {
		findPasswordActivity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The button state also decides which rule PasswordFieldChecker applies; for example,
		// "123456" with "12345" leaves the button disabled.
		if (StringUtil.isNotEmpty(findPasswordActivity.mTetNewPassword.getTrimText())
				&& findPasswordActivity.mTetNewPassword.getTrimText().length() >= 6 && StringUtil.isNotEmpty(findPasswordActivity.mTetConfirmPassword.getTrimText())
				&& findPasswordActivity.mTetConfirmPassword.getTrimText().length() >= 6) {
			findPasswordActivity.mNbtnNext.setViewEnable(true);
		} else {
			findPasswordActivity.mNbtnNext.setViewEnable(false);
		}
	}
}
