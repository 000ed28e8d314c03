package com.torderel.marketbox;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torderel.marketbox.base.MarketApi;
import com.orhanobut.logger.a_2;

class MeLogoutDialogCallback extends MaterialDialog.b_2 {
    MeLogoutDialogCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(MaterialDialog dialog) {
        try {
            dialog.dismiss();
            // Progress is skipped when the host is finishing, but the request is still sent.
            if (!fragment.hostActivity.isFinishing()) {
                fragment.hostActivity.showProgress(
                        fragment.getString(R.string.account_progressbar_logout), true);
            }
            // The result is handled by the response callback the fragment holds.
            MarketApi.getInstance().queryUserInfo(
                    fragment.userModel.getAccessToken(),
                    fragment.responseCallback);

        } catch (Exception e) {
            // Any exception is logged and the hosting activity is finished.
            a_2.a(e);
            fragment.getActivity().finish();
        }
    }

    final MeFragment fragment;
}
