package com.torderel.marketbox.apply;

import com.torderel.marketbox.model.CycleRateModel;
import com.torderel.marketbox.network.callback.ResponseCallback;

import java.util.ArrayList;

/**
 * Keeps the queried cycle rates for the rate screen. After a forced logout the rates load again
 * once the user is back.
 */
class CycleRateQueryCallback extends ResponseCallback<ArrayList<CycleRateModel>> {
    final MerchantAccountInfoActivity activity;

    CycleRateQueryCallback(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(ArrayList<CycleRateModel> cycleRateModels) {
        super.onSuccess(cycleRateModels);
        activity.cycleRateModels = cycleRateModels;
    }

    @Override
    public void onLogout() {
        activity.logoutWithCallback(activity.reloadRatesCallback);
    }
}
