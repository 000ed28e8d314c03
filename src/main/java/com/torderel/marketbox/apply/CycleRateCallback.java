/*
 * Receives the cycle-rate list for PaymentClearV3Activity, stores it on the activity and asks the
 * activity to render the rate list. Progress is dismissed in onFinish.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.model.CycleRateModel;
import com.torderel.marketbox.network.callback.ResponseCallback;

import java.util.ArrayList;

class CycleRateCallback extends ResponseCallback<ArrayList<CycleRateModel>> {
    final PaymentClearV3Activity activity;

    CycleRateCallback(PaymentClearV3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(ArrayList<CycleRateModel> cycleRateModels) {
        // The base callback runs first, before the list replaces cycleRateModels.
        super.onSuccess(cycleRateModels);
        activity.cycleRateModels = cycleRateModels;
        activity.showRateList();
    }

    @Override
    public void onLogout() {
        // Hands the activity's existing rateLoadCallback to the logout flow.
        activity.logoutWithCallback(activity.rateLoadCallback);
    }
}
