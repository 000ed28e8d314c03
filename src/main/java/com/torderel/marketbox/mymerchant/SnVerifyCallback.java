package com.torderel.marketbox.mymerchant;

import com.torderel.marketbox.model.SnModel;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.util.DialogUtil;

/**
 * The SN check before the merchant check: a usable SN is bound to the merchant next; otherwise the
 * server's message shows and the form can be completed again.
 */
class SnVerifyCallback implements ApiCallback<SnModel> {
    final MaterialInfoModifyActivity activity;

    SnVerifyCallback(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SnModel sn) {
        activity.dismissProgress();
        activity.bindSn(activity.materialModel);
    }

    @Override
    public void onFailure(String errorNo, String errorInfo) {
        activity.dismissProgress();
        MaterialInfoModifyActivity.resetCheck(activity, true);
        DialogUtil.showLongToast(activity, errorInfo + "[" + errorNo + "]");
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        activity.dismissProgress();
        MaterialInfoModifyActivity.resetCheck(activity, true);
        DialogUtil.showLongToast(activity, com.torderel.marketbox.network.ErrorMessages.getMessage(error, activity));
    }
}
