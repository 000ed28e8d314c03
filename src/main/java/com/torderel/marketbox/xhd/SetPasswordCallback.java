/*
 * Handles the reply to setting the first password. Success marks the session account as set up and
 * hands a success text to the fragment's set handler. Failures record the error on the activity
 * and call the fail handler. Both handlers receive the fragment's inputFlag.
 */
package com.torderel.marketbox.xhd;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.UserAccountInfoModel;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.session2.AuthSession;
import com.torderel.marketbox.util.DialogUtils;

import org.json.JSONObject;

class SetPasswordCallback implements ResponseListener<JSONObject>
{
    final SureAlipayPasFragment fragment;

    SetPasswordCallback(SureAlipayPasFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCodeError(String msgCode, String msg)
    {
        DialogUtils.showLongToast(this.fragment.getActivity(), msg + "[" + msgCode + "]");
        // Both the message and the code are stored for the fail handler, unlike the network error
        // path below.
        this.fragment.activity.setErrorDesc(msg);
        this.fragment.activity.setErrorNo(msgCode);
        this.fragment.handleFailResult(this.fragment.inputFlag);
    }

    @Override
    public void onError(VolleyError error)
    {
        DialogUtils.showLongToast(this.fragment.getActivity(), NetworkErrors.getErrorMessage(error, this.fragment.getActivity()));
        // Only the description is set here, so any error number left by an earlier failure stays
        // on the activity.
        this.fragment.activity.setErrorDesc(NetworkErrors.getErrorMessage(error, this.fragment.getActivity()));
        this.fragment.handleFailResult(this.fragment.inputFlag);
    }

    @Override
    public void onSuccess(JSONObject response)
    {
        // A fresh model with only the status set replaces the session's account info, so its other
        // fields hold the model's defaults.
        UserAccountInfoModel userAccountInfoModel = new UserAccountInfoModel();
        userAccountInfoModel.setAccountStatus(1);
        AuthSession.getInstance().setUserAccountInfo(userAccountInfoModel);
        AuthSession.getInstance().stopTimer();
        // The success text is passed through setErrorDesc, the same slot the failure paths use.
        this.fragment.activity.setErrorDesc(this.fragment.getActivity().getResources().getString(R.string.user_account_password_init_success));
        this.fragment.handleSetResult(this.fragment.inputFlag);
    }
}
