/*
 * Submit handler for the new password. It validates both password fields, shows a waiting
 * progress, encrypts the confirmed password, and sends the reset request with the activity's
 * mobile, verify code and system type. The reply goes to the activity's request callback.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.util.EncryptUtil;

/**
 * Handler for submission of new password.
 */
class FindPasswordSubmitListener implements View.OnClickListener {
    private final FindPasswrodActivity activity;

    FindPasswordSubmitListener(FindPasswrodActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);

        boolean checkNull = true;
        // && stops at the first failure, so the confirm field is validated only when the new
        // password passes.
        if (activity.mTetNewPassword.validate(checkNull) && activity.mTetConfirmPassword.validate(checkNull)) {
            activity.showProgress(activity.getString(R.string.load_waiting), true);
            // getBytes() without arguments uses the platform default charset before encryption.
            String newPasswordEncrypted = EncryptUtil.encrypt(activity.mTetConfirmPassword.getTrimText().getBytes());
            MarketApi.getInstance()
                    .resetPassword(activity.mobile, activity.verifyCode, newPasswordEncrypted, activity.systemType,
                            activity.requestCallback);
        }
    }
}
