package com.torderel.marketbox;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torderel.marketbox.base.MarketApi;
import com.orhanobut.logger.Logger;

/**
 * Handles the logout confirmation on MeFragment. It dismisses the dialog, shows a logout progress
 * unless the activity is finishing, and queries user info with the fragment's user-info callback.
 * Any exception is logged and closes the activity.
 */
class MeLogoutDialogCallback extends MaterialDialog.ButtonCallback {
    MeLogoutDialogCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        try {
            dialog.dismiss();
            // Skips showing progress on an activity that is already finishing, but still sends the
            // query.
            if (!fragment.activity.isFinishing()) {
                fragment.activity.showProgress(
                        fragment.getString(R.string.account_progressbar_logout), true);
            }
            // Needs fragment.userModel to be non-null. A throw here reaches the catch, which
            // finishes the activity.
            MarketApi.getInstance().queryUserInfo(
                    fragment.userModel.getAccessToken(),
                    fragment.userInfoCallback);

        } catch (Exception e) {
            Logger.e(e, "");
            fragment.getActivity().finish();
        }
    }

    final MeFragment fragment;
}
