/*
 * Reports the outcome of the recover-password request made from
 * UserAccountConfirmPasswordActivity. On success it shows a toast, opens UserAccountInfoActivity
 * and finishes the confirm screen. On a network or code error it only shows a toast, so the user
 * stays on the form and can send again.
 */
package com.torderel.marketbox.useraccount;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.util.DialogUtils;

import org.json.JSONObject;

class ComebackPasswordCallback implements ResponseListener<JSONObject>{
    final UserAccountConfirmPasswordActivity activity;

    ComebackPasswordCallback(UserAccountConfirmPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        DialogUtils.showLongToast(activity, R.string.user_account_safe_comeback_password_succ);
        Intent intent = new Intent(activity, UserAccountInfoActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtils.showLongToast(activity, NetworkErrors.getErrorMessage(error, activity));
    }

    @Override
    public void onCodeError(String code, String message) {
        // The server message is followed by its code in brackets, so message "bad" with code "7"
        // shows "bad[7]".
        DialogUtils.showLongToast(activity, message + "[" + code + "]");
    }
}
