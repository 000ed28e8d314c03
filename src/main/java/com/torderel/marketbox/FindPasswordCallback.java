/*
 * Reply handler for the password reset request. Success sends the user to login, and onFinish
 * dismisses the activity's progress indicator that was shown while the request ran.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.network.callback.ResponseCallback;

import org.json.JSONObject;

/**
 * Callback for password retrieval.
 */
class FindPasswordCallback extends ResponseCallback<JSONObject> {
    private final FindPasswrodActivity activity;

    FindPasswordCallback(FindPasswrodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        activity.navigateToLoginAfterReset();
    }
}
