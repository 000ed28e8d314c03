/*
 * Handles the reply to the password set-up request from UserAccountConfirmPasswordActivity.
 * Success shows a toast, returns to UserAccountInfoActivity and finishes the form. Network and
 * code errors only show a toast and leave the form open.
 */
package com.torderel.marketbox.useraccount;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.util.DialogUtils;

import org.json.JSONObject;

class PasswordInitCallback implements ResponseListener<JSONObject>{
    final UserAccountConfirmPasswordActivity activity;

    PasswordInitCallback(UserAccountConfirmPasswordActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        DialogUtils.showLongToast(activity, R.string.user_account_password_change_init_success);
        // The new screen is started before finish, and since the form is removed from the back
        // stack, pressing back does not return to it.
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
        DialogUtils.showLongToast(activity, message + "[" + code + "]");
    }
}
