/*
 * Positive-button handler for the Me screen's logout confirmation. It closes the dialog, shows a
 * logout progress dialog unless the activity is finishing, and queries user info with the current
 * access token, handing the result to the fragment's userInfoCallback. Any exception is logged and
 * finishes the activity.
 */
package com.torderel.marketbox;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torderel.marketbox.base.MarketApi;
import com.orhanobut.logger.Logger;

class LogoutConfirmCallback extends MaterialDialog.ButtonCallback {
    final MeFragment fragment;

    LogoutConfirmCallback(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        try {
            dialog.dismiss();
            if (!this.fragment.activity.isFinishing()) {
                this.fragment.activity.showProgressDialog(this.fragment.getString(R.string.account_progressbar_logout), true);
            }
            MarketApi.getInstance().queryUserInfo(this.fragment.userModel.getAccessToken(), this.fragment.userInfoCallback);
        } catch (Exception e) {
            Logger.e(e, "");
            this.fragment.getActivity().finish();
        }
    }
}
