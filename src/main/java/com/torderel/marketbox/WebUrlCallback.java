/*
 * Opens a server-supplied URL in the in-app browser from the home fragment. Through the hosting
 * MainActivity, an expired login redirects to login and finish dismisses the progress dialog.
 * Network errors and failure codes show a long toast.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.util.DialogUtils;

class WebUrlCallback implements ApiCallback<String> {
    final HomeFragment fragment;

    WebUrlCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment's activity is cast to MainActivity, so this callback needs the fragment to be
     * attached to one.
     */
    @Override
    public void onLoginExpired() {
        ((MainActivity) this.fragment.getActivity()).redirectToLogin();
    }

    @Override
    public void onFinish() {
        ((MainActivity) this.fragment.getActivity()).dismissProgressDialog();
    }

    @Override
    public void onSuccess(String url) {
        InnerBrowserActivity.launch(this.fragment.getActivity(), url, false, false);
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtils.showLongToast(this.fragment.getActivity(), NetworkErrors.getErrorMessage(error, this.fragment.getActivity()));
    }

    @Override
    public void onFailure(String code, String message) {
        DialogUtils.showLongToast(this.fragment.getActivity(), message + "[" + code + "]");
    }
}
