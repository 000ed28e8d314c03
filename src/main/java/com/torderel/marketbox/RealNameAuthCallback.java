package com.torderel.marketbox;

import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.session.UserSession;
import com.torderel.marketbox.util.StringUtils;

/**
 * Fills MeFragment's real-name and invite-code views from a real-name auth response and shares the
 * model through UserSession. The invite text depends on the system type. It shows MainActivity's
 * loading indicator on start and does nothing on finish.
 */
class RealNameAuthCallback extends ResponseCallback<RealNameAuthModel> {
    RealNameAuthCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RealNameAuthModel data) {
        super.onSuccess(data);
        fragment.realNameAuthModel = data;
        // Also cached in UserSession, so screens without this fragment can read the auth model.
        UserSession.getInstance().setRealNameAuthModel(data);
        // Each view is null-checked, so a response that arrives after the views are gone still
        // updates the stored model.
        if (fragment.mRealNameTv != null)
            fragment.mRealNameTv.setText(data.getRealName());
        if (fragment.mInviteCodeTv != null) {
            // Direct-sale accounts show the operator invite code, or the fixed text 无 when it is
            // empty. Other system types show the user's mobile number instead.
            if (UserModel.SYSTEM_TYPE_DIRECT_SALE == data.getSystemType()) {
                if (StringUtils.isNotEmpty(data.getOprInviteCode())) {
                    fragment.mInviteCodeTv.setText(data.getOprInviteCode());
                } else {
                    fragment.mInviteCodeTv.setText("无");
                }
            } else
                fragment.mInviteCodeTv.setText(fragment.userModel.getMobile());
        }
    }

    @Override
    public void onStart() {
        ((MainActivity) fragment.getActivity()).showLoading();
    }

    @Override
    public void onFinish() {

    }

    final MeFragment fragment;
}
