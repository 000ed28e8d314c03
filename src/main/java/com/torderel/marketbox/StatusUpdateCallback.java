/*
 * Handles the status update response for MyOppFollowActivity; the chosen currentStatus is applied
 * to the opportunity only on success.
 */
package com.torderel.marketbox;

import android.app.Activity;

import org.json.JSONObject;

import com.torderel.marketbox.network.callback.ResponseCallback;

class StatusUpdateCallback extends ResponseCallback<JSONObject> {
    final MyOppFollowActivity activity;

    StatusUpdateCallback(MyOppFollowActivity myOppFollowActivity) {
        activity = myOppFollowActivity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(JSONObject object) {
        super.onSuccess(object);
        activity.opportunity.setStatus(activity.currentStatus);
        activity.updateStatusText();
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onStart() {
        // At start, logoutWithCallback gets a StatusRefreshCallback, which calls updateStatus
        // again.
        activity.logoutWithCallback(new StatusRefreshCallback(this));
    }
}
