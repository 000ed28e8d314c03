/*
 * Handles the cycle and rate query for AddHaodaActivity. Success and failure both hide the
 * progress dialog. A non-empty list becomes the activity's cycleRateList, and its first entry is
 * shown as the default. An expired token logs out with the activity's reload listener, so loading
 * starts again afterwards.
 */
package com.torderel.marketbox.addhaoda;

import com.torderel.marketbox.model.CycleRateModel;
import com.torderel.marketbox.network.callback.ResponseCallback;

import java.util.ArrayList;

class CycleRateLoadCallback extends ResponseCallback<ArrayList<CycleRateModel>> {
    final AddHaodaActivity activity;

    CycleRateLoadCallback(AddHaodaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(ArrayList<CycleRateModel> cycleRates) {
        activity.dismissProgress();
        // A null or empty list leaves the earlier list and labels unchanged.
        if (cycleRates !=null && cycleRates.size() >0){
            activity.cycleRateList = cycleRates;
            activity.mTvCyclesName.setText(activity.cycleRateList.get(0).getCyclesName());
            activity.mTvRateName.setText(activity.cycleRateList.get(0).getRateName());

        }
    }

    @Override
    public void onTokenExpired() {
        // Progress is not dismissed here; the rerun load shows and dismisses it again.
        activity.logoutWithCallback(activity.reloadListener);
    }


}
