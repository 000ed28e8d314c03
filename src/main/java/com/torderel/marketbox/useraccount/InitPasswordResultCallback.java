/*
 * Forwards the result of the initial-password request by starting a caller-supplied intent and
 * finishing UserAccountConfirmPasswordActivity. Success and code errors both add an
 * init_password_flag extra and the activity's realNameAuthModel, so the next screen decides what
 * to show. A network error only shows a toast and keeps the user on the current screen.
 */
package com.torderel.marketbox.useraccount;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.util.DialogUtils;

import org.json.JSONObject;

class InitPasswordResultCallback implements ResponseListener<JSONObject> {
    final UserAccountConfirmPasswordActivity activity;
    /**
     * Target of both the success and code-error paths; the callback adds its extras to this same
     * object.
     */
    final Intent intent;

    InitPasswordResultCallback(UserAccountConfirmPasswordActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onSuccess(JSONObject response) {
        intent.putExtra("init_password_flag", "init_password_flag_success");
        intent.putExtra("mRealNameAuthModel", activity.realNameAuthModel);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtils.showLongToast(activity, NetworkErrors.getErrorMessage(error, activity));
    }

    @Override
    public void onCodeError(String code, String message) {
        DialogUtils.showLongToast(activity, message + "[" + code + "]");
        // A code error still moves on after the toast, carrying the fail flag; only network errors
        // stay on this screen.
        intent.putExtra("init_password_flag", "init_password_flag_fail");
        intent.putExtra("mRealNameAuthModel", activity.realNameAuthModel);
        activity.startActivity(intent);
        activity.finish();
    }
}
