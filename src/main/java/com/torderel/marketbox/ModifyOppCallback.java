/*
 * Handles the response to an opportunity change request for MyOppModifyActivity; on success it
 * sets RESULT_OK and closes the activity, and onFinish dismisses the progress dialog.
 */
package com.torderel.marketbox;

import android.app.Activity;

import com.torderel.marketbox.network.callback.BaseResponseCallback;

import org.json.JSONObject;

/**
 * 修改机会点回调
 */
class ModifyOppCallback extends BaseResponseCallback<JSONObject> {

    final MyOppModifyActivity activity;

    ModifyOppCallback(MyOppModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showNetworkError();
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(JSONObject data) {
        super.onSuccess(data);
        // The result must be set before finish so the calling screen receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
