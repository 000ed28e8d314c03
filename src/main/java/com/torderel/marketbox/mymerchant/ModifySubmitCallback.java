/*
 * Handles the server reply to the material-modify submit started from SubmittingModifyActivity.
 * Success fills the progress bar, deletes the picture cache, drops the material model and opens
 * the success screen marked as coming from modify. A network error or a failure code opens a
 * failure screen and finishes the activity. onPrepare logs out with a SubmitRetryListener, which
 * calls submitMaterial again when its onResult fires.
 */
package com.torderel.marketbox.mymerchant;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.torderel.marketbox.ErrorDataActivity;
import com.torderel.marketbox.SubmitResultSuccessActivity;
import com.torderel.marketbox.apply.SubmitFailResultActivity;
import com.torderel.marketbox.network.NetworkErrorHelper;
import com.torderel.marketbox.network.callback.ApiCallback;

import org.json.JSONObject;

class ModifySubmitCallback implements ApiCallback<JSONObject> {
    final SubmittingModifyActivity activity;

    ModifySubmitCallback(SubmittingModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.progressBar.setProgress(100);
        activity.deletePictureCache();
        // Only this path clears the model; onError still reads it to pass to the failure screen.
        activity.materialModel = null;
        activity.startActivity(new Intent(activity, SubmitResultSuccessActivity.class)
                .putExtra("extraIsFromModify", true));
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(VolleyError error) {
        String msg = NetworkErrorHelper.getErrorMessage(error, activity);
        // The material model is still set on this path and is handed over with the message.
        SubmitFailResultActivity.startWithMaterial(activity, activity.materialModel, msg);
        activity.finish();
    }

    @Override
    public void onPrepare() {
        // The listener holds this callback, through which it reaches the activity to submit again.
        activity.uploadCallback = new SubmitRetryListener(this);
        activity.logoutWithCallback(activity.uploadCallback);
    }

    @Override
    public void onFailure(String code, String msg) {
        // The code is bracketed before the message: code "500" with msg "busy" gives "[500]busy".
        ErrorDataActivity.start(activity, "[" + code + "]" + msg, true);
        activity.finish();
    }

}
