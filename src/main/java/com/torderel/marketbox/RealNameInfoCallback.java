/*
 * Fills the Me screen from a real-name auth response. The model is kept on the fragment and in
 * AuthSession, and the real name goes into its text view. For system type 1, the invite-code view
 * shows the operator invite code, or "无" when that code is empty. For any other type, it shows the
 * user's mobile number. Start and finish do nothing.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.network.callback.BaseResponseCallback;
import com.torderel.marketbox.session2.AuthSession;
import com.torderel.marketbox.util.StringUtil;

class RealNameInfoCallback extends BaseResponseCallback<RealNameAuthModel> {
    final MeFragment fragment;

    RealNameInfoCallback(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public void onSuccess(RealNameAuthModel authModel) {
        super.onSuccess(authModel);
        this.fragment.authModel = authModel;
        AuthSession.getInstance().setRealNameAuth(authModel);
        // Each view is null-checked, so a response that arrives while a view is unset still stores
        // the model but skips that view.
        if (this.fragment.mRealNameTv != null) {
            this.fragment.mRealNameTv.setText(authModel.getRealName());
        }
        if (this.fragment.mInviteCodeTv != null) {
            if (1 == authModel.getSystemType()) {
                if (StringUtil.isNotEmpty(authModel.getOprInviteCode())) {
                    this.fragment.mInviteCodeTv.setText(authModel.getOprInviteCode());
                } else {
                    this.fragment.mInviteCodeTv.setText("无");
                }
            } else {
                this.fragment.mInviteCodeTv.setText(this.fragment.user.getMobile());
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
