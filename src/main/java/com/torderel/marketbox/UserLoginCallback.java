/*
 * Handles the login response. Success sets is_first_login to "TRUE", keeps the user model on the
 * activity, tags crash reports with the user's system id, and passes the model's version info to
 * handleUpdateInfo. Network errors show a connection toast and code errors show message[code],
 * each after dismissing the progress dialog.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.PrefsHelper;
import com.tencent.bugly.crashreport.CrashReport;

class UserLoginCallback implements ResponseListener<UserModel> {
    final LoginActivity activity;

    UserLoginCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess(UserModel userModel) {
        PrefsHelper.getPrefs(this.activity).edit().putString("is_first_login", "TRUE").apply();
        this.activity.userModel = userModel;
        // Crash reports are tagged with the system id as a string, so reports sent after this
        // point can be matched to this account.
        CrashReport.setUserId(String.valueOf(userModel.getSystemId()));
        this.activity.updateInfo = this.activity.userModel.getVersion();
        this.activity.handleUpdateInfo(this.activity.updateInfo);
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtils.dismissDialog(this.activity.progressDialog);
        this.activity.showToast(R.string.error_network_connection);
    }

    @Override
    public void onCodeError(String code, String message) {
        DialogUtils.dismissDialog(this.activity.progressDialog);
        DialogUtils.showLongToast(this.activity, message + "[" + code + "]");
    }
}
