/*
 * Reply handler for logout that goes to the login screen on success. onFinish is empty, so this
 * callback dismisses no progress indicator.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.network.callback.ResponseCallback;

import org.json.JSONObject;

/**
 * Callback for logout.
 */
class HomeLogoutCallback extends ResponseCallback<JSONObject> {
    private final HomeFragment fragment;

    HomeLogoutCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        fragment.goToLogin();
    }
}
