/*
 * Handles the phone verification reply for RegistActivity: success counts a verify round, stores
 * the verified phone in the registration model and shows a toast; errors and failures end the
 * countdown.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.DialogUtils;

import org.json.JSONObject;

/**
 * 手机验证码回调
 */
class RegistPhoneVerifyCallback extends ResponseCallback<JSONObject> {
    final RegistActivity activity;
    final String phone;

    RegistPhoneVerifyCallback(RegistActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        // verifyRound feeds the countdown timer, which offers the can't-receive-SMS option after
        // every third round.
        activity.verifyRound++;
        activity.registModel.phone = phone;
        DialogUtils.showLongToast(activity, R.string.verify_success);
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        activity.onCountdownFinished();
    }

    @Override
    public void onFailure(String code, String message) {
        activity.dismissProgress();

        // For registration type 5 the failure goes to the upload result screen with its code and
        // message; otherwise it shows as a toast like "message[code]".
        if (activity.registType == 5) {
            activity.gotoUploadResult(false, code, message);
        } else {
            DialogUtils.showLongToast(activity, message + "[" + code + "]");
        }
        activity.onCountdownFinished();
    }
}
