/*
 * Reply handler that completes logout on the fragment after success and dismisses the main
 * activity's progress when the request ends.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.network.callback.ResponseCallback;

import org.json.JSONObject;

/**
 * Callback for logout.
 */
class HomeMessageCallback extends ResponseCallback<JSONObject> {
    private final HomeFragment fragment;

    HomeMessageCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The cast requires the fragment to be attached to a MainActivity.
     */
    @Override
    public void onFinish() {
        ((MainActivity) fragment.getActivity()).dismissProgress();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        fragment.completeLogout();
    }
}
