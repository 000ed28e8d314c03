/*
 * Handles the reply to the SMS-code check on UserAccountCheckMsmAndIdCardActivity and picks the
 * next screen from the activity's accountControlType.
 */
package com.torderel.marketbox.useraccount;

import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.network.callback.BaseResponseCallback;
import com.torderel.marketbox.util.DialogUtils;

import org.json.JSONObject;

class CheckSmsCodeCallback extends BaseResponseCallback<JSONObject>{
    final UserAccountCheckMsmAndIdCardActivity activity;

    CheckSmsCodeCallback(UserAccountCheckMsmAndIdCardActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        // For comeback_password, a ztserviceOpen value of "1" on the user model sends the user to
        // identity authentication first. Any other value, null included, goes straight to the
        // recover-password screen.
        if ("comeback_password".equals(activity.accountControlType)) {
            if ("1".equals(IApplication.getInstance().getUserModel().getZtserviceOpen())) {
                activity.goToIdentityAuth();
            } else {
                activity.goToComebackPassword();
            }
        } else  if (activity.alwaysTrue()) {
            activity.goToConfirmPassword();
        } else {
            DialogUtils.showLongToast(activity, R.string.user_account_check_smscode_error);
        }
    }
}
