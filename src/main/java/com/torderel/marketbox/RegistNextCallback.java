/*
 * Handles the reply to RegistActivity's next-step request: progress is dismissed when finished and
 * success calls gotoNextStep to advance registration.
 */
package com.torderel.marketbox;

import org.json.JSONObject;

import com.torderel.marketbox.network.callback.ResponseCallback;

/**
 * 下一步回调
 */
class RegistNextCallback extends ResponseCallback<JSONObject> {
    final RegistActivity activity;

    RegistNextCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        activity.gotoNextStep();
    }
}
