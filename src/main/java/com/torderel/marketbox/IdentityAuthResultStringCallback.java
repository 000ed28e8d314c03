/*
 * Receives the outcome of the identity image upload. The returned string goes to the fragment's
 * submitCheck. A server failure opens the retry dialog, and a network error only toasts. Progress
 * updates are ignored.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.UploadCallback;
import com.torderel.marketbox.util.DialogUtil;

class IdentityAuthResultStringCallback implements UploadCallback<String> {
    IdentityAuthResultStringCallback(IdentityAuthResultFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onProgress(int progressNum) {

    }

    @Override
    public void onSuccess(String file) {
        // The uploaded result string is passed on as-is for the next check step.
        fragment.submitCheck(file);
    }

    @Override
    public void onNetworkError(VolleyError error) {
        DialogUtil.showLongToast(fragment.getActivity(), ErrorMessages.getMessage(error, fragment.getActivity()));

    }

    @Override
    public void onFailure(String code, String message) {
        // A server failure offers a retry through showRetryDialog(0) instead of a toast. Network
        // errors do not offer a retry.
        fragment.showRetryDialog(0);
    }

    final IdentityAuthResultFragment fragment;
}
