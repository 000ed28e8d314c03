/*
 * Routes the registration check reply on RegistActivity: progress is dismissed when done, and on
 * success the returned code picks the next screen.
 */
package com.torderel.marketbox;

import android.text.TextUtils;

import com.torderel.marketbox.network.callback.ResponseCallback;

/**
 * 检查回调
 */
class RegistCheckCallback extends ResponseCallback<String> {
    final RegistActivity activity;

    RegistCheckCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(String code) {
        super.onSuccess(code);
        // Empty or "3" shows the switch-system panel; "1" and "2" open find-password with 0 and 1;
        // any other code does nothing.
        if (TextUtils.isEmpty(code)) {
            activity.showSwitchSystemPanel();
        } else {
            switch (code) {
                case "1":
                    activity.openFindPassword(0);
                    break;
                case "2":
                    activity.openFindPassword(1);
                    break;
                case "3":
                    activity.showSwitchSystemPanel();
                    break;
            }
        }
    }
}
