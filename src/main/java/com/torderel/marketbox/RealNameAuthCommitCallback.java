/*
 * Handles the response to a real-name authentication submit for RealNameAuthCommitActivity.
 * Success calls onRealNameSuccess and then disables the back button. Failure shows the server
 * message in mTvError and makes the back button visible and enabled.
 */
package com.torderel.marketbox;

import android.view.View;

import com.torderel.marketbox.network.callback.ResponseCallback;

import org.json.JSONObject;

class RealNameAuthCommitCallback extends ResponseCallback<JSONObject> {
    final RealNameAuthCommitActivity activity;

    RealNameAuthCommitCallback(RealNameAuthCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        super.onSuccess(data);
        activity.onRealNameSuccess();
        activity.mBtnBack.setEnabled(false);
    }

    @Override
    public void onFailure(String errorCode, String defMsg) {
        super.onFailure(errorCode, defMsg);
        activity.mTvError.setText(defMsg);
        activity.mBtnBack.setVisibility(View.VISIBLE);
        activity.mBtnBack.setEnabled(true);
    }

    @Override
    public void onStart() {
        activity.showNetworkError();
    }

    /**
     * Nothing happens when the request finishes.
     */
    @Override
    public void onFinish() {

    }
}
