/*
 * Routes on the system type string returned at login: "1" logs in with type 0 and "2" with type 1.
 * "3" or an empty or null result dismisses the progress dialog and shows the system-type switch.
 * Any other value does nothing, and finish dismisses the progress dialog.
 */
package com.torderel.marketbox;

import android.text.TextUtils;

import com.torderel.marketbox.network.callback.BaseResponseCallback;

class LoginResultCallback extends BaseResponseCallback<String> {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onFinish() {
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(String s) {
        if (TextUtils.isEmpty(s)) {
            this.activity.dismissProgressDialog();
            this.activity.showSystemTypeSwitch();
            return;
        }
        switch (s) {
            case "1":
                this.activity.loginBySystemType(0);
                return;
            case "2":
                this.activity.loginBySystemType(1);
                return;
            case "3":
                this.activity.dismissProgressDialog();
                this.activity.showSystemTypeSwitch();
                return;
            default:
                return;
        }
    }
}
