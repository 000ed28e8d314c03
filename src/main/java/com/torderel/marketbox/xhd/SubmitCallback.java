package com.torderel.marketbox.xhd;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.util.DialogUtil;

/**
 * 四要素验证: matching data saves the bank phone and code and goes on to the password; a mismatch
 * shows the failure dialog.
 */
class SubmitCallback implements ApiCallback<Boolean> {
    final VerificationBaseMessageActivity activity;

    SubmitCallback(VerificationBaseMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
        activity.mBtnNext.setEnabled(true);
    }

    @Override
    public void onSuccess(Boolean response) {
        activity.saveUserInputs();
        activity.goToSetPassword();
    }

    @Override
    public void onFailure(String errorNo, String errorInfo) {
        activity.showFailureDialog();
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtil.showLongToast(activity, ErrorMessages.getMessage(error, activity));
    }
}
