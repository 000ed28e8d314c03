/*
 * Callback for an identity-auth request. It shows the activity's progress on start and hides it on
 * finish. On success it calls the fragment's deleteImage. On error it toasts on the fragment's
 * activity.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.util.DialogUtil;

import org.json.JSONObject;

class IdentityAuthRequestCallback implements ApiCallback<JSONObject> {
    IdentityAuthRequestCallback(IdentityAuthFragment fragment, IdentityAuthActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.showProgress();
    }

    @Override
    public void onFinish() {
        this.activity.dismissProgress();
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Ignores the response body. Only success matters here, and it leads straight to
        // deleteImage.
        fragment.deleteImage();
    }

    @Override
    public void onNetworkError(VolleyError error) {
        // The toasts use fragment.getActivity(), while progress uses the stored activity. A
        // detached fragment would give a null context here.
        DialogUtil.showLongToast(fragment.getActivity(),
                ErrorMessages.getMessage(error, fragment.getActivity()));
    }

    @Override
    public void onFailure(String code, String message) {
        // The text is the message followed by the code in brackets, for example "Failed[500]".
        DialogUtil
                .showLongToast(fragment.getActivity(), message + "[" + code + "]");
    }

    final IdentityAuthFragment fragment;
    final IdentityAuthActivity activity;
}
