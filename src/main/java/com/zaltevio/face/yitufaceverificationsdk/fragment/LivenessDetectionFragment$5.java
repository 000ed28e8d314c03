/*
 * Runnable that, while holding the progressDialog's monitor, checks whether the dialog is showing
 * and, if so, posts LivenessDetectionFragment$5$1 to dismiss it on the UI thread.
 */
package com.zaltevio.face.yitufaceverificationsdk.fragment;

import com.zaltevio.face.utilities.utils.LogUtil;

class LivenessDetectionFragment$5 implements Runnable {

    final LivenessDetectionFragment fragment;

    LivenessDetectionFragment$5(LivenessDetectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // A null progressDialog throws a NullPointerException here, which is swallowed, so
            // running this before any dialog exists does nothing.
            synchronized(this.fragment.progressDialog) {
                if (this.fragment.progressDialog.isShowing()) {
                    this.fragment.activity.runOnUiThread(new LivenessDetectionFragment$5$1(this));
                }
            }
        } catch (NullPointerException e) {
        } catch (IllegalStateException e) {
            LogUtil.e(LivenessDetectionFragment.TAG, "Cannot withDrawToast");
        }

    }
}
