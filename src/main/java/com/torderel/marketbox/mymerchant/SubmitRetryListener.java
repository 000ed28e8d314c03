/*
 * Retries the modify submission by calling submitMaterial on the callback's activity when onResult
 * fires.
 */
package com.torderel.marketbox.mymerchant;

import com.torderel.marketbox.BaseActivity;

class SubmitRetryListener implements BaseActivity.ResultCallback {
    final ModifySubmitCallback submitCallback;

    SubmitRetryListener(ModifySubmitCallback callback) {
        submitCallback = callback;
    }

    @Override
    public void onResult() {
        submitCallback.activity.submitMaterial();
    }
}
