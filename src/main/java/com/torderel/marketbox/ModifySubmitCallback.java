/*
 * Handles the response to MyOppModifyActivity's submit: progress is dismissed on finish, and
 * success closes the screen with RESULT_OK.
 */
package com.torderel.marketbox;

import android.app.Activity;

import org.json.JSONObject;

import com.torderel.marketbox.network.callback.ResponseCallback;

class ModifySubmitCallback extends ResponseCallback<JSONObject> {
    final MyOppModifyActivity activity;

    ModifySubmitCallback(MyOppModifyActivity myOppModifyActivity) {
        activity = myOppModifyActivity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(JSONObject object) {
        super.onSuccess(object);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onStart() {
        // At start, the activity's logoutAndRedirect is called.
        activity.logoutAndRedirect();
    }
}
