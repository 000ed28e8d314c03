/*
 * Retry hook for PaymentClearV3Activity: when BaseActivity calls retry, the rate list is requested
 * again through requestRates.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.BaseActivity;

class PaymentClearBackCallback implements BaseActivity.BaseActivityCallback {
    final PaymentClearV3Activity activity;

    PaymentClearBackCallback(PaymentClearV3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.requestRates();
    }
}
