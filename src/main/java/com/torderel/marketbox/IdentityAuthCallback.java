/*
 * Listener for the identity verification request. Success advances the identity fragment to its
 * next step, and failures show a long toast. An invalid token sends the activity back to login,
 * and finish dismisses the activity's progress dialog.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.LoadingListener;
import com.torderel.marketbox.util.DialogUtils;

import org.json.JSONObject;

class IdentityAuthCallback implements LoadingListener<JSONObject> {
    final IdentityAuthActivity activity;
    final IdentityAuthFragment fragment;

    IdentityAuthCallback(IdentityAuthFragment identityAuthFragment, IdentityAuthActivity identityAuthActivity) {
        this.fragment = identityAuthFragment;
        this.activity = identityAuthActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onTokenInvalid() {
        this.activity.redirectToLogin();
    }

    @Override
    public void onFinish() {
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(JSONObject result) {
        this.fragment.nextStep();
    }

    @Override
    public void onError(VolleyError error) {
        // NetworkErrors turns the Volley error into a readable message, using the fragment's
        // activity as context.
        DialogUtils.showLongToast(this.fragment.getActivity(), NetworkErrors.getErrorMessage(error, this.fragment.getActivity()));
    }

    @Override
    public void onCodeError(String code, String data) {
        // Shows the server message followed by its code in brackets: data "Bad ID" with code "E1"
        // shows "Bad ID[E1]".
        DialogUtils.showLongToast(this.fragment.getActivity(), data + "[" + code + "]");
    }
}
