/*
 * Handles the fetch of one opportunity for MyOppFollowActivity: success stores and shows it, while
 * an error or failure closes the screen after the base handling.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.model.OpportunityModel;
import com.torderel.marketbox.network.callback.ResponseCallback;

class OpportunityCallback extends ResponseCallback<OpportunityModel> {
    final MyOppFollowActivity activity;

    OpportunityCallback(MyOppFollowActivity myOppFollowActivity) {
        activity = myOppFollowActivity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(OpportunityModel object) {
        super.onSuccess(object);
        activity.opportunity = object;
        activity.showOpportunity();
    }

    @Override
    public void onError(VolleyError error) {
        // Without an opportunity the follow screen has nothing to show, so it finishes.
        super.onError(error);
        activity.finish();
    }

    @Override
    public void onFailure(String code, String desc) {
        super.onFailure(code, desc);
        activity.finish();
    }

    @Override
    public void onStart() {
        // At start, logoutWithCallback is called with the activity's photoCallback.
        activity.logoutWithCallback(activity.photoCallback);
    }
}
