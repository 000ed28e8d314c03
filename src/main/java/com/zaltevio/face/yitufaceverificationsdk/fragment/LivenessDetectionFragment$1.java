/*
 * Runnable that builds the fragment's LivenessVerificationManager from its camera view, user info,
 * reference image, action list and liveness config. It then wires in the overlay view, the debug
 * view and the fragment as callback, and starts the manager only if the fragment has already asked
 * for a start. Finally it posts a follow-up task to the UI thread. A NullPointerException anywhere
 * in this sequence ends the run without a log.
 */
package com.zaltevio.face.yitufaceverificationsdk.fragment;

import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.yitufaceverificationsdk.controller.LivenessVerificationManager;

class LivenessDetectionFragment$1 implements Runnable {

    final LivenessDetectionFragment fragment;

    LivenessDetectionFragment$1(LivenessDetectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // Any nonzero liveness detection mode is passed as true.
            this.fragment.verificationManager = new LivenessVerificationManager(this.fragment, this.fragment.cameraView, this.fragment.userInfo, this.fragment.referenceImage, this.fragment.actionTypes, this.fragment.livenessConfig.getLivenessDetectionMode() != 0, this.fragment.livenessConfig.getMinPass(), this.fragment.livenessConfig.getMaxFail());
            this.fragment.verificationManager.setOverlayView(this.fragment.overlayView);
            this.fragment.verificationManager.setDebugTextView(this.fragment.debugTextView);
            this.fragment.verificationManager.setCallback(this.fragment);
            LogUtil.e(LivenessDetectionFragment.TAG, "mVerificationManager" + this.fragment.verificationManager);
            if (this.fragment.startRequested) {
                this.fragment.verificationManager.start();
            } else {
                LogUtil.w(LivenessDetectionFragment.TAG, "[注意] 比对尚未开始，需要在Fragment的onResume被调用后，再调用SDK的start()方法启动比对");
            }

            this.fragment.activity.runOnUiThread(new LivenessDetectionFragment$1$1(this));
        } catch (NullPointerException e) {
        }

    }
}
