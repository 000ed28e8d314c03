/*
 * Callback for the logout request from AuthingActivity. A successful reply calls onLogoutSuccess,
 * and onFinish closes the activity's progress dialog.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.network.callback.ResponseCallback;

import org.json.JSONObject;

class AuthingCallback extends ResponseCallback<JSONObject> {

    final AuthingActivity activity;

    AuthingCallback(AuthingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(JSONObject obj) {
        // The base class handles the reply first, and only then does the activity react.
        super.onSuccess(obj);
        activity.onLogoutSuccess();
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog();
    }
}
