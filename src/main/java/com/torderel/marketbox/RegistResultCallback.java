package com.torderel.marketbox;

import com.torderel.marketbox.network.callback.ResponseCallback;

/**
 * 获取结果回调
 */
class RegistResultCallback extends ResponseCallback {
    final RegistActivity activity;

    RegistResultCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(Object o) {
        // Success passes no code or message. A code error passes only the message, not the code.
        activity.dismissProgress();
        activity.gotoUploadResult(true, null, null);
    }

    @Override
    public void onFailure(String code, String message) {
        activity.dismissProgress();
        activity.gotoUploadResult(false, null, message);
    }

}
