package com.torderel.marketbox;

import com.torderel.marketbox.network.callback.BaseResponseCallback;

/**
 * 获取结果回调
 */
class RegistResultCallback extends BaseResponseCallback {
    final RegistActivity activity;

    RegistResultCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object o) {
        // Success passes no code or message. A code error passes only the message s1, not the code
        // s.
        activity.dismissProgressDialog();
        activity.startUploadResultActivity(true, null, null);
    }

    @Override
    public void onCodeError(String s, String s1) {
        activity.dismissProgressDialog();
        activity.startUploadResultActivity(false, null, s1);
    }

}
