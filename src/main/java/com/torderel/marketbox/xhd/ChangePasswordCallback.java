/*
 * Handles the server's reply to a password change started from SureAlipayPasFragment. Each failure
 * only shows a long toast. Success shows the success text, stops the session timer and closes the
 * hosting activity.
 */
package com.torderel.marketbox.xhd;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.session2.AuthSession;
import com.torderel.marketbox.util.DialogUtils;

import org.json.JSONObject;

class ChangePasswordCallback implements ResponseListener<JSONObject>
{
    final SureAlipayPasFragment fragment;

    ChangePasswordCallback(SureAlipayPasFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCodeError(String msgCode, String msg)
    {
        // Server rejections show the message followed by the code in brackets, e.g. message "x"
        // with code "7" reads "x[7]".
        DialogUtils.showLongToast(this.fragment.getActivity(), msg + "[" + msgCode + "]");
    }

    @Override
    public void onError(VolleyError error)
    {
        DialogUtils.showLongToast(this.fragment.getActivity(), NetworkErrors.getErrorMessage(error, this.fragment.getActivity()));
    }

    @Override
    public void onSuccess(JSONObject response)
    {
        DialogUtils.showLongToast(this.fragment.getActivity(), R.string.user_account_password_change_init_success);
        AuthSession.getInstance().stopTimer();
        // Finishing the activity ends the flow; on any failure the screen stays open so the user
        // can try again.
        this.fragment.getActivity().finish();
    }
}
