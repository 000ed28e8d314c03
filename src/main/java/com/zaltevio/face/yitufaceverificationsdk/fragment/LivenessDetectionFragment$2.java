/*
 * Runnable that pushes a status text and a debug text to the fragment, skipping each part whose
 * string is null so either can be updated alone.
 */
package com.zaltevio.face.yitufaceverificationsdk.fragment;

import com.zaltevio.face.utilities.utils.LogUtil;

class LivenessDetectionFragment$2 implements Runnable {

    final LivenessDetectionFragment fragment;
    final String statusText;
    final String debugText;

    LivenessDetectionFragment$2(LivenessDetectionFragment fragment, String statusText, String debugText) {
        this.fragment = fragment;
        this.statusText = statusText;
        this.debugText = debugText;
    }

    @Override
    public void run() {
        // NullPointerException and IllegalStateException are logged under "updateUI" and end the
        // run, so the debug text is lost if the status update throws.
        try {
            if (this.statusText != null) {
                LivenessDetectionFragment.access$5400(this.fragment, this.statusText);
            }

            if (this.debugText != null) {
                this.fragment.showDebugText(this.debugText);
            }
        } catch (NullPointerException e) {
            LogUtil.e(LivenessDetectionFragment.TAG, "updateUI", e);
        } catch (IllegalStateException e) {
            LogUtil.e(LivenessDetectionFragment.TAG, "updateUI", e);
        }

    }
}
