/*
 * Handles the SN information request started from the SN dialog. onStart shows progress. onFinish
 * hides the progress, closes the dialog, writes the SN into the mSn row and hides the keyboard. On
 * success the previous SN application data is cleared first, and only then is the new reply
 * applied.
 */
package com.torderel.marketbox.mymerchant;

import android.app.Dialog;
import android.view.View;

import com.android.volley.VolleyError;
import com.torderel.marketbox.model.SnModel;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;

class SnInfoCallback implements ApiCallback<SnModel> {

    final MaterialInfoModifyActivity activity;
    final Dialog dialog;
    final String sn;

    SnInfoCallback(MaterialInfoModifyActivity activity, Dialog dialog, final String sn) {
        this.activity = activity;
        this.dialog = dialog;
        this.sn = sn;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
        dialog.dismiss();
        activity.mSn.setRightValue(sn);
        StringUtils.hideKeyboard(activity);
    }

    @Override
    public void onSuccess(SnModel snModel) {
        activity.clearSnApplication();
        // A rentSN of "0" shows the rent price and assessment fields, sets snApplication to "1"
        // and applies the model's assessment values. Any other value leaves only the effect of
        // clearSnApplication.
        if ("0".equals(snModel.getRentSN())) {
            activity.mRentSnPrice.setVisibility(View.VISIBLE);
            activity.mAssessmentMethod.setVisibility(View.VISIBLE);
            activity.auditModel.setSnApplication("1");

            activity.applyAssessmentModel(snModel);
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        // On a network error the message is shown but, unlike onFailure, the SN application is not
        // cleared.
        String message = ErrorMessages.getErrorMessage(volleyError, activity);
        DialogUtil.showLongToast(activity, message);
    }

    @Override
    public void onFailure(String errorCode, String errorDescription) {
        // The toast shows the description followed by the code in brackets, for example
        // "msg[E01]".
        DialogUtil.showLongToast(activity, errorDescription + "[" + errorCode + "]");
        activity.clearSnApplication();
    }
}
