/*
 * Retry hook for the merchant account screen: when BaseActivity asks for a retry, the cycle rates
 * are loaded again.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.BaseActivity;

class MerchantAccountActivityCallback implements BaseActivity.BaseActivityCallback {
    final MerchantAccountInfoActivity activity;

    MerchantAccountActivityCallback(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.loadCycleRates();
    }
}
