/*
 * Handles the server check of the old password. Every outcome dismisses the progress dialog.
 * Success hands the typed password to the fragment's listener and clears the field; failures only
 * show a toast.
 */
package com.torderel.marketbox.xhd;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.util.DialogUtils;

import org.json.JSONObject;

class VerifyOldPasswordCallback implements ResponseListener<JSONObject>
{
    final SetAlipayOldPasFragment fragment;

    VerifyOldPasswordCallback(SetAlipayOldPasFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response)
    {
        this.fragment.activity.dismissProgressDialog();

        if (this.fragment.listener != null){
            // The field is read before it is cleared below; swapping the two steps would pass an
            // empty string.
            this.fragment.listener.onInput(this.fragment.mEtPassword.getText().toString());
        }

        // Clearing drops the length to zero, so OldPasswordWatcher does not submit again.
        this.fragment.mEtPassword.setText("");
    }

    @Override
    public void onError(VolleyError error)
    {
        this.fragment.activity.dismissProgressDialog();
        DialogUtils.showLongToast(this.fragment.getActivity(), NetworkErrors.getErrorMessage(error, this.fragment.getActivity()));
    }

    @Override
    public void onCodeError(String msgCode, String msg)
    {
        this.fragment.activity.dismissProgressDialog();
        // After a failure the typed text stays in the field.
        DialogUtils.showLongToast(this.fragment.getActivity(), msg + "[" + msgCode + "]");
    }
}
