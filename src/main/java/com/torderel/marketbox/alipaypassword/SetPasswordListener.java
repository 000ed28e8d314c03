package com.torderel.marketbox.alipaypassword;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.UserAccountInfoModel;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.session2.AuthSession;
import com.torderel.marketbox.util.DialogUtils;

import org.json.JSONObject;

class SetPasswordListener implements ResponseListener<JSONObject>
{
    final SureAlipayPasFragment fragment;

    SetPasswordListener(SureAlipayPasFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCodeError(String msgCode, String msg)
    {
        DialogUtils.showLongToast(this.fragment.getActivity(), msg + "[" + msgCode + "]");
        SureAlipayPasFragment.access$5400(this.fragment, this.fragment.resultView);
        this.fragment.result.setMessage(msg);
        this.fragment.result.setCode(msgCode);
    }

    @Override
    public void onError(VolleyError error)
    {
        DialogUtils.showLongToast(this.fragment.getActivity(), NetworkErrors.getMessage(error, this.fragment.getActivity()));
        SureAlipayPasFragment.access$5400(this.fragment, this.fragment.resultView);
        this.fragment.result.setMessage(NetworkErrors.getMessage(error, this.fragment.getActivity()));
    }

    @Override
    public void onSuccess(JSONObject response)
    {
        UserAccountInfoModel userAccountInfoModel = new UserAccountInfoModel();
        userAccountInfoModel.setAccountStatus(1);
        AuthSession.getInstance().setUserAccountInfo(userAccountInfoModel);
        AuthSession.getInstance().stopTimer();
        SureAlipayPasFragment.access$5200(this.fragment, this.fragment.resultView);
        this.fragment.result.setMessage(this.fragment.getActivity().getResources().getString(R.string.user_account_password_init_success));
    }
}
