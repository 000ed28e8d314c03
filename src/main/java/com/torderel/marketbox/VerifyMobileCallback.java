/*
 * Handles the reply to the mobile verification request. Success shows a toast and starts the
 * activity's countdown, and onFinish dismisses the progress dialog.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.DialogUtil;

import org.json.JSONObject;

class VerifyMobileCallback extends ResponseCallback<JSONObject> {
    final VerifyMobileActivity activity;

    VerifyMobileCallback(final VerifyMobileActivity verifyMobileActivity) {
        activity = verifyMobileActivity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        DialogUtil.showLongToastRes(activity, R.string.verify_success);
        activity.startCountdown();
    }

}
