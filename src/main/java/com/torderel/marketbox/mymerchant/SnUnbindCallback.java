/*
 * Handles the SN unbind request for MaterialInfoV2Activity. Progress is shown for the length of
 * the request. A success hides the unbind control and blanks the SN text, and errors or failures
 * are shown as long toasts.
 */
package com.torderel.marketbox.mymerchant;

import android.view.View;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.util.DialogUtil;

import org.json.JSONObject;

class SnUnbindCallback implements ApiCallback<JSONObject> {

    final MaterialInfoV2Activity activity;

    SnUnbindCallback(MaterialInfoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // The JSON body of a success is not read; reaching onSuccess is enough to update the
        // views.
        activity.mUnbindSnTv.setVisibility(View.GONE);
        activity.mSnTv.setText("");
    }

    @Override
    public void onError(VolleyError volleyError) {
        String message = ErrorMessages.getErrorMessage(volleyError, activity);
        DialogUtil.showLongToast(activity, message);
    }

    @Override
    public void onFailure(String errorCode, String errorDescription) {
        // Failures show as the description followed by the code in brackets, so "busy" with code
        // "42" becomes busy[42].
        DialogUtil.showLongToast(activity, errorDescription + "[" + errorCode + "]");
    }
}
