package com.torderel.marketbox;

import android.text.TextUtils;

import com.torderel.marketbox.network.callback.ResponseCallback;

/**
 * Turns the code returned before login into a login path. "1" calls login(0), "2" calls login(1),
 * and an empty code or "3" hides progress and shows the system-type switcher.
 */
class LoginCodeCallback extends ResponseCallback<String> {
    LoginCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(String code) {
        // TextUtils.isEmpty covers null too, so a missing code also leads to the switcher rather
        // than a null switch, which would throw.
        if (TextUtils.isEmpty(code)) {
            activity.dismissProgress();
            activity.showSystemTypeSwitcher();
        } else {
            // A code other than "1", "2" or "3" matches no case, so no action is taken here.
            switch (code) {
                case "1":
                    activity.login(0);
                    break;
                case "2":
                    activity.login(1);
                    break;
                case "3":
                    activity.dismissProgress();
                    activity.showSystemTypeSwitcher();
                    break;
            }
        }
    }

    final LoginActivity activity;
}
