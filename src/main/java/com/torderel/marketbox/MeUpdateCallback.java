package com.torderel.marketbox;

import com.torderel.marketbox.network.callback.ResponseCallback;

import org.json.JSONObject;

/**
 * Completes a MeFragment logout once the server call succeeds. It logs the user out, then clears
 * stored account info, and hides the activity's progress when the call ends.
 */
class MeUpdateCallback extends ResponseCallback<JSONObject> {
    MeUpdateCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.activity.dismissProgress();
    }

    @Override
    public void onSuccess(JSONObject data) {
        super.onSuccess(data);

        // Runs performLogout before clearAccountInfo, in that fixed order.
        fragment.performLogout();
        fragment.clearAccountInfo();
    }

    final MeFragment fragment;
}
