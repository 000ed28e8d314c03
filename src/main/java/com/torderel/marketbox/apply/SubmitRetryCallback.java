/*
 * Retry hook that SubmitResultCallback creates on logout; retry calls submitMaterial again on the
 * same SubmittingActivity.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.BaseActivity;

class SubmitRetryCallback implements BaseActivity.BaseActivityCallback {
    final SubmitResultCallback owner;

    SubmitRetryCallback(SubmitResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void retry() {
        owner.activity.submitMaterial();
    }
}
