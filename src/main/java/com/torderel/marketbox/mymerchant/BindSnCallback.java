/*
 * Handles the server reply for binding a box SN to a merchant. Each of the three outcomes
 * dismisses the progress dialog first. Success passes the material and its SN on to the activity.
 * Failure and network error both call resetCheck and show a long toast.
 */
package com.torderel.marketbox.mymerchant;

import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.DialogUtil;

import org.json.JSONObject;

/**
 * Binding the box SN to the merchant (bind_boxSN); once bound, the form goes on with onSnBound.
 */
class BindSnCallback implements ResponseCallback2<JSONObject> {
    final MaterialInfoModifyActivity activity;
    final MaterialModel material;
    final String token;

    BindSnCallback(MaterialInfoModifyActivity activity, MaterialModel material, String token) {
        this.activity = activity;
        this.material = material;
        this.token = token;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.dismissProgress();
        // The SN is read from the material at reply time rather than stored separately.
        activity.onSnBound(material, material.getSN());
    }

    @Override
    public void onFailure(String errorNo, String errorInfo) {
        activity.dismissProgress();
        MaterialInfoModifyActivity.resetCheck(activity, true);
        // The toast shows the server text followed by its code in brackets, so info "bad" with
        // code "12" reads "bad[12]".
        DialogUtil.showLongToast(activity, errorInfo + "[" + errorNo + "]");
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        activity.dismissProgress();
        MaterialInfoModifyActivity.resetCheck(activity, true);
        // Volley errors carry no server code, so the text comes from ErrorMessages instead.
        DialogUtil.showLongToast(activity, com.torderel.marketbox.network.ErrorMessages.getMessage(error, activity));
    }
}
