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
        // Success passes no code or message. A code error passes only the message s1, not the code
        // s.
        activity.dismissProgress();
        activity.gotoUploadResult(true, null, null);
    }

    @Override
    public void onFailure(String s, String s1) {
        activity.dismissProgress();
        activity.gotoUploadResult(false, null, s1);
    }

}
