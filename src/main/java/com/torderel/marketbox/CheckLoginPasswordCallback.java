/*
 * Handles the reply to the current-login-password check. Success moves the activity on to
 * registration. Failure shows the server's description in a confirm dialog with a single confirm
 * button.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.DialogUtil;

/**
 * 验证当前登录密码回调函数
 */
class CheckLoginPasswordCallback extends ResponseCallback {
    private final CheckLoginPasswordActivity activity;

    CheckLoginPasswordCallback(CheckLoginPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(Object object) {
        super.onSuccess(object);
        activity.goToRegist();
    }

    @Override
    public void onFailure(String error_code, String desc) {
        // The progress indicator is dismissed here as well, before the dialog appears.
        activity.dismissProgress();
        DialogUtil.showConfirm(activity, desc, null, null, activity.getString(R.string.confirm), null);
    }
}
