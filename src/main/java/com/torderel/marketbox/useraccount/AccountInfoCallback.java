/*
 * Receives the account-info reply for a UserAccountInfoActivity and writes it back into that
 * screen. On success the model is stored on the activity and in the AuthSession singleton before
 * the view is redrawn. On either kind of failure the progress dialog is closed and a toast is
 * shown.
 */
package com.torderel.marketbox.useraccount;

import com.android.volley.VolleyError;
import com.torderel.marketbox.model.UserAccountInfoModel;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.session2.AuthSession;
import com.torderel.marketbox.util.DialogUtils;

class AccountInfoCallback implements ResponseListener<UserAccountInfoModel>{
    final UserAccountInfoActivity activity;

    AccountInfoCallback(UserAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserAccountInfoModel userAccountInfoModel) {
        // A null model is ignored here: nothing is dismissed, stored or shown.
        if (userAccountInfoModel != null) {
            activity.dismissProgressDialog();
            activity.accountInfo = userAccountInfoModel;
            AuthSession.getInstance().setUserAccountInfo(userAccountInfoModel);
            activity.showAccountInfo(activity.accountInfo);
            activity.updateActionEnabled();
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissProgressDialog();
        DialogUtils.showLongToast(activity.context, NetworkErrors.getErrorMessage(error, activity.context));
    }

    @Override
    public void onCodeError(String code, String message) {
        activity.dismissProgressDialog();
        DialogUtils.showLongToast(activity, message + "[" + code + "]");
        // A server code error also disables the trading-record and advance entries, while a
        // network error leaves them as they were.
        activity.tradingRecordLayout.setEnabled(false);
        activity.advanceLayout.setEnabled(false);
    }
}
