/*
 * Field checker whose rule depends on the activity's next button. While it is disabled, the field
 * must hold at least six trimmed characters. While it is enabled, the confirm field must equal the
 * new password and any other field passes. The field's tip is shown or hidden to match the result.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.StringUtil;

// 密码验证
class PasswordFieldChecker implements TipsEditText.FieldChecker {
	final FindPasswrodActivity findPasswordActivity;

	PasswordFieldChecker(FindPasswrodActivity activity) {
		findPasswordActivity = activity;
	}

	@Override
	public boolean check(TipsEditText view, boolean clearPassword) {
		// The clearPassword argument is not used here.
		boolean flag;
		if (!findPasswordActivity.mNbtnNext.isViewEnable()) {
			// For example, "abc12" fails with the new-password hint, while "abc123" passes.
			if (StringUtil.isNotEmpty(view.getTrimText()) && view.getTrimText().length() >= 6) {
				flag = true;
				view.hideTips();
			} else {
				flag = false;
				view.showTips(R.string.hint_input_new_password);
			}
		} else if (findPasswordActivity.mTetConfirmPassword == view) {
			// Only a non-empty confirm text that equals the new password text passes, so "abc123"
			// against "abc124" shows the not-identical tip.
			if (StringUtil.isNotEmpty(view.getTrimText())
					&& findPasswordActivity.mTetNewPassword.getTrimText().equals(findPasswordActivity.mTetConfirmPassword.getTrimText())) {
				flag = true;
				view.hideTips();
			} else {
				flag = false;
				view.showTips(R.string.notice_password_not_identical);
			}
		} else {
			flag = true;
			view.hideTips();
		}
		return flag;
	}

}
