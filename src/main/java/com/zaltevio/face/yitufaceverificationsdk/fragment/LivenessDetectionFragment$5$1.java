/*
 * Runnable posted by LivenessDetectionFragment$5 that dismisses the fragment's progressDialog on
 * the UI thread.
 */
package com.zaltevio.face.yitufaceverificationsdk.fragment;

class LivenessDetectionFragment$5$1 implements Runnable {

    final LivenessDetectionFragment$5 outer;

    LivenessDetectionFragment$5$1(LivenessDetectionFragment$5 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.fragment.progressDialog.dismiss();
    }
}
