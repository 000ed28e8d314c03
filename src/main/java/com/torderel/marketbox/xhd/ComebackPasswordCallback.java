/*
 * Handles the reply to a password recovery request from SureAlipayPasFragment. Every outcome first
 * dismisses the host activity's progress dialog. Failures then show a toast. Success shows the
 * recovery text, stops the session timer and closes the activity.
 */
package com.torderel.marketbox.xhd;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.session2.AuthSession;
import com.torderel.marketbox.util.DialogUtils;

import org.json.JSONObject;

class ComebackPasswordCallback implements ResponseListener<JSONObject>
{
    /**
     * The fragment must be attached to a SetAlipayPasActivity, because each handler casts its
     * activity to that type.
     */
    final SureAlipayPasFragment fragment;

    ComebackPasswordCallback(SureAlipayPasFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCodeError(String msgCode, String msg)
    {
        ((SetAlipayPasActivity)this.fragment.getActivity()).dismissProgressDialog();
        // The toast shows the server message followed by its code in brackets.
        DialogUtils.showLongToast(this.fragment.getActivity(), msg + "[" + msgCode + "]");
    }

    @Override
    public void onError(VolleyError error)
    {
        ((SetAlipayPasActivity)this.fragment.getActivity()).dismissProgressDialog();
        DialogUtils.showLongToast(this.fragment.getActivity(), NetworkErrors.getErrorMessage(error, this.fragment.getActivity()));
    }

    @Override
    public void onSuccess(JSONObject response)
    {
        ((SetAlipayPasActivity)this.fragment.getActivity()).dismissProgressDialog();
        DialogUtils.showLongToast(this.fragment.getActivity(), R.string.user_account_safe_comeback_password_succ);
        // The session timer is stopped before the activity closes.
        AuthSession.getInstance().stopTimer();
        this.fragment.getActivity().finish();
    }
}
