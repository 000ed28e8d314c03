package com.torderel.marketbox;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torderel.marketbox.base.MarketApi;

/**
 * Handles the logout confirmation on MyInfoActivity. It dismisses the dialog and queries user info
 * with the current access token, sending the result to the activity's responseCallback.
 */
class MyInfoLogoutDialogCallback extends MaterialDialog.ButtonCallback {
    MyInfoLogoutDialogCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        // Unlike the MeFragment version, this one shows no progress and catches no exceptions.
        MarketApi.getInstance().queryUserInfo(
                activity.getCurrentUser().getAccessToken(),
                activity.responseCallback);
    }

    final MyInfoActivity activity;
}
