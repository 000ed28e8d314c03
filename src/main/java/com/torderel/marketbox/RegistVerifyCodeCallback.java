/*
 * Handles the reply to checking a verify code for a mobile number: success counts a round and
 * shows a toast; failures mark the mobile field, record the number as pendingCode and end the
 * countdown.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.DialogUtils;

import org.json.JSONObject;

/**
 * 验证码回调
 */
class RegistVerifyCodeCallback extends ResponseCallback<JSONObject> {
    final RegistActivity activity;
    final String mobile;

    RegistVerifyCodeCallback(RegistActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        // Unlike the phone verify reply, no phone is saved into the registration model here.
        activity.verifyRound++;
        DialogUtils.showLongToast(activity, R.string.verify_success);
    }

    @Override
    public void onError(VolleyError volleyError) {
        // A network error ends the countdown without changing the field color or pendingCode.
        super.onError(volleyError);
        activity.onCountdownFinished();
    }

    @Override
    public void onFailure(String code, String message) {
        super.onFailure(code, message);
        activity.mRegisterMobileEt.setTextColor(activity.getResources().getColor(R.color.regist));
        activity.pendingCode = mobile;
        activity.onCountdownFinished();
    }
}
