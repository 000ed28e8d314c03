/*
 * Handles the reply to requesting an SMS code for a phone: success counts a round and, when a
 * token comes back, stores it and the phone in the registration model; failure marks the number
 * and ends the countdown.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.StringUtil;

/**
 * 短信验证码回调
 */
class RegistSmsTokenCallback extends ResponseCallback<String> {
    final RegistActivity activity;
    final String phone;

    RegistSmsTokenCallback(RegistActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(String smsToken) {
        super.onSuccess(smsToken);
        activity.verifyRound++;
        // An empty token still counts a round but shows an unknown-error toast and stores nothing.
        if (!StringUtil.isNotEmpty(smsToken)) {
            DialogUtils.showLongToast(activity, R.string.unknow_error_title);
        } else {
            DialogUtils.showLongToast(activity, activity.getString(R.string.send_verify_code_tip, phone));
            activity.registModel.smsToken = smsToken;
            activity.registModel.phone = phone;
        }
    }

    @Override
    public void onFailure(String code, String message) {
        super.onFailure(code, message);
        // The mobile field turns the regist color and pendingCode records this phone, which the
        // countdown timer compares with the current field text.
        activity.mRegisterMobileEt.setTextColor(activity.getResources().getColor(R.color.regist));
        activity.pendingCode = phone;
        activity.onCountdownFinished();
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        // A network error only ends the countdown, leaving the field color and pendingCode
        // unchanged.
        activity.onCountdownFinished();
    }
}
