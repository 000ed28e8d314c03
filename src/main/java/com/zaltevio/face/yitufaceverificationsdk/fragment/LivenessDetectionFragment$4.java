/*
 * Runnable that opens an indeterminate progress dialog with the given message on the fragment's
 * activity and stores it in progressDialog, where LivenessDetectionFragment$5 later checks it.
 */
package com.zaltevio.face.yitufaceverificationsdk.fragment;

import android.app.ProgressDialog;

class LivenessDetectionFragment$4 implements Runnable {

    final LivenessDetectionFragment fragment;
    final String message;

    LivenessDetectionFragment$4(LivenessDetectionFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        this.fragment.progressDialog = ProgressDialog.show(this.fragment.activity, "请稍候", this.message, true);
    }
}
