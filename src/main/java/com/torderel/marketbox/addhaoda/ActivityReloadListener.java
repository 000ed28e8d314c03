/*
 * Callback passed along with a logout when the access token expires; when it fires, it reruns the
 * activity's cycle and rate loading.
 */
package com.torderel.marketbox.addhaoda;

import com.torderel.marketbox.BaseActivity;

class ActivityReloadListener implements BaseActivity.ResultCallback {
    final AddHaodaActivity activity;

    ActivityReloadListener(AddHaodaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult() {
        activity.loadCycleRates();
    }
}
