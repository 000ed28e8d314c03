/*
 * Completes login once the message request returns. Success stores the message model on the user
 * model. Success, network error and code error each dismiss the progress dialog and call
 * finishAfterLogin, so a failed message fetch does not stop login.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.model.MessageModel;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.util.DialogUtils;
import com.android.volley.VolleyError;

class LoginMessageCallback implements ResponseListener<MessageModel> {
    final LoginActivity activity;

    LoginMessageCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess(MessageModel messageModel) {
        DialogUtils.dismissDialog(this.activity.progressDialog);
        // The model is stored before finishAfterLogin runs, so it is already on the user model
        // when login completes.
        this.activity.userModel.setMessageModel(messageModel);
        this.activity.finishAfterLogin();
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtils.dismissDialog(this.activity.progressDialog);
        this.activity.finishAfterLogin();
    }

    @Override
    public void onCodeError(String code, String data) {
        DialogUtils.dismissDialog(this.activity.progressDialog);
        this.activity.finishAfterLogin();
    }
}
