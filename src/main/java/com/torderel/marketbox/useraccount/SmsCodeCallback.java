/*
 * Handles the result of the SMS code request for UserAccountCheckMsmAndIdCardActivity. On success
 * it counts the code, shows a toast and enables the code input. Network errors and code errors
 * both end the countdown through onCountdownFinish. A code error dismisses the progress dialog
 * itself. When registType is 5 it opens the uploading screen with failure; otherwise it toasts
 * "remark[status]".
 */
package com.torderel.marketbox.useraccount;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.SmsCodeModel;
import com.torderel.marketbox.network.callback.BaseResponseCallback;
import com.torderel.marketbox.util.DialogUtils;

/**
 * 给手机发送短信验证码的回调
 */
class SmsCodeCallback extends BaseResponseCallback<SmsCodeModel> {
    final UserAccountCheckMsmAndIdCardActivity activity;

    SmsCodeCallback(UserAccountCheckMsmAndIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(SmsCodeModel data) {
        super.onSuccess(data);
        // Counts only successfully sent codes; failures leave codeSentCount unchanged.
        activity.codeSentCount++;
        DialogUtils.showLongToast(activity,R.string.verify_success);
        activity.mVerifyEt.setEnabled(true);
        activity.mVerifyEt.setFocusable(true);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.onCountdownFinish();
    }

    @Override
    public void onCodeError(String status, String remark) {
        // Does not call super, so the dialog is dismissed here instead.
        activity.dismissProgressDialog();
        if (activity.registType == 5) {
            activity.goToUploadingActivity(false,status,remark);
        } else {
            DialogUtils.showLongToast(activity, remark + "[" + status + "]");
        }
        activity.onCountdownFinish();
    }
}
