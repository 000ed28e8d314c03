/*
 * Submits a password reset: when both password fields pass their checks it shows a waiting dialog,
 * hashes the confirm text with MD5 and sends it with the activity's mobile, verify code and system
 * type.
 */
package com.torderel.marketbox;

import android.view.View;

import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.util.Md5Utils;

// 设置密码点击监听
class NewPasswordSubmitListener implements View.OnClickListener {
	final FindPasswrodActivity findPasswordActivity;

	NewPasswordSubmitListener(FindPasswrodActivity activity) {
		findPasswordActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// The && stops at the first failure, so if the new password fails, the confirm field is
		// never checked and shows no tip.
		if (findPasswordActivity.mTetNewPassword.check(true) && findPasswordActivity.mTetConfirmPassword.check(true)) {// 验证输入
			findPasswordActivity.showProgressDialog(findPasswordActivity.getString(R.string.load_waiting), true);
			// Only the MD5 of the trimmed confirm text goes out; the reply reaches the activity's
			// resultCallback.
			String newPassword = Md5Utils.md5(findPasswordActivity.mTetConfirmPassword.getTrimText().getBytes());
			MarketApi.getInstance().resetPassword(findPasswordActivity.mobile, findPasswordActivity.verifyCode, newPassword,
					findPasswordActivity.systemType, findPasswordActivity.resultCallback);
		}
	}
}
