package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.AppPrefs;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Handles the login response. On success it records the first-login flag, stores the user on
 * LoginActivity, tags crash reports with the user's system id, and passes the user's version info
 * to the update check. On errors it closes the progress dialog and toasts.
 */
class LoginResponseCallback implements ResponseCallback2<UserModel> {
    LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserModel user) {
        // The flag is stored as the string "TRUE", not a boolean, so readers must compare strings.
        AppPrefs.getPrefs(activity).edit().putString("is_first_login", "TRUE").apply();
        // Assigned before the next lines, because they read the user back through
        // activity.userModel.
        activity.userModel = user;

        CrashReport.setUserId(String.valueOf(activity.userModel.getSystemId()));
        // Kept on activity.updateInfo, because UpdateDownloadClickListener later reads
        // updateInfo.fileURL from it.
        activity.updateInfo = activity.userModel.getVersion();
        activity.handleUpdateInfo(activity.updateInfo);
    }

    @Override
    public void onNetworkError(VolleyError error) {
        // Errors close progressDialog directly. On success the dialog is left for
        // handleUpdateInfo's path.
        DialogUtil.dismissDialog(activity.progressDialog);
        activity.showToast(R.string.error_network_connection);
    }

    @Override
    public void onFailure(String code, String message) {
        DialogUtil.dismissDialog(activity.progressDialog);
        DialogUtil.showLongToast(activity, message + "[" + code + "]");
    }

    final LoginActivity activity;
}
