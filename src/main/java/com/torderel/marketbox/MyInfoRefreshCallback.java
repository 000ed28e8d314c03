package com.torderel.marketbox;

import com.torderel.marketbox.network.callback.ResponseCallback;

import org.json.JSONObject;

/**
 * Completes a MyInfoActivity logout after a successful server call. It calls logout, then
 * clearAccountInfo, and hides progress when the call ends.
 */
class MyInfoRefreshCallback extends ResponseCallback<JSONObject> {
    MyInfoRefreshCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(JSONObject data) {
        super.onSuccess(data);
        // Logs out before clearing account info, in that fixed order.
        activity.logout();
        activity.clearAccountInfo();
    }

    final MyInfoActivity activity;
}
