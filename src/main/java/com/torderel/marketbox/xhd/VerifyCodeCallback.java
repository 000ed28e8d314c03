/*
 * Handles the reply to a request for an SMS code. Success keeps the returned code and starts the
 * countdown. Failures show a toast and reset the request button.
 */
package com.torderel.marketbox.xhd;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.SmsCodeModel;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.DialogUtil;

/**
 * 获取验证码: a sent code starts the countdown and keeps the code to compare with the typed one.
 */
class VerifyCodeCallback implements ResponseCallback2<SmsCodeModel> {
    final VerificationBaseMessageActivity activity;

    VerifyCodeCallback(VerificationBaseMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SmsCodeModel data) {
        // Stored before updateNextButton runs, so the button state takes the received code into
        // account.
        activity.serverCode = data.getSmsCode();
        DialogUtil.showLongToastRes(activity, R.string.verify_success);
        activity.startCountdown();
        activity.updateNextButton();
    }

    @Override
    public void onFailure(String code, String message) {
        // Shows the message followed by the code in brackets.
        DialogUtil.showLongToast(activity, message + "[" + code + "]");
        // Both failure paths reset the request button instead of starting the countdown.
        activity.resetVerifyButton();
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtil.showLongToast(activity, ErrorMessages.getMessage(error, activity));
        activity.resetVerifyButton();
    }
}
