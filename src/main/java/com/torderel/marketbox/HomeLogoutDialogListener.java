/*
 * Dialog button listener that closes the dialog. When a user is logged in, it also queries that
 * user's info with their access token and passes the reply to the ResponseCallback2 given at
 * construction. With no user model, the dialog just closes.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;

class HomeLogoutDialogListener implements DialogInterface.OnClickListener {
    private final HomeFragment fragment;
    private final ResponseCallback2 listener;

    HomeLogoutDialogListener(HomeFragment fragment, ResponseCallback2 listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);

        // Dismissing first means the dialog closes even when no request follows.
        dialog.dismiss();

        UserModel userModel = IApplication.getInstance().getUserModel();
        if (userModel != null) {
            MarketApi.getInstance().queryUserInfo(userModel.getAccessToken(), listener);
        }
    }
}
