/*
 * Runnable that delivers one verification outcome to the fragment's verificationHandler. It turns
 * resultCode into either the success callback or a failure callback carrying an error constant,
 * then hands over the detection frames, image path and session info. It clears the fragment's
 * frame list and handler afterwards, so the outcome reaches a handler once. A later run finds the
 * handler null, and the resulting exception is only logged.
 */
package com.zaltevio.face.yitufaceverificationsdk.fragment;

import com.zaltevio.face.utilities.utils.LogUtil;

class LivenessDetectionFragment$3 implements Runnable {

    final LivenessDetectionFragment fragment;
    final int resultCode;
    final float score;
    final String userId;
    final String imagePath;

    LivenessDetectionFragment$3(LivenessDetectionFragment fragment, int resultCode, float score, String userId, String imagePath) {
        this.fragment = fragment;
        this.resultCode = resultCode;
        this.score = score;
        this.userId = userId;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        try {
            // Map the internal result code to the handler's failure codes
            if (this.resultCode == 0) {
                this.fragment.verificationHandler.onVerificationSuccess(this.score, this.userId);
            } else if (this.resultCode == 1) {
                this.fragment.verificationHandler.onVerificationFail(16, this.score, this.userId);
            } else if (this.resultCode == 2) {
                this.fragment.verificationHandler.onVerificationFail(4, this.score, this.userId);
            } else if (this.resultCode == 8) {
                this.fragment.verificationHandler.onVerificationFail(8, this.score, this.userId);
            } else if (this.resultCode != 3 && this.resultCode != 6) {
                if (this.resultCode == 5) {
                    this.fragment.verificationHandler.onVerificationFail(128, this.score, this.userId);
                } else if (this.resultCode == 4) {
                    this.fragment.verificationHandler.onVerificationFail(256, this.score, this.userId);
                } else if (this.resultCode == 7) {
                    this.fragment.verificationHandler.onVerificationFail(32, this.score, this.userId);
                } else {
                    // An unknown code is only logged, yet onPairVerificationImg below still runs
                    // and the handler is still cleared.
                    LogUtil.e(LivenessDetectionFragment.TAG, "错误的比对结果: " + this.resultCode);
                }
            } else {
                this.fragment.verificationHandler.onVerificationFail(64, this.score, this.userId);
            }

            this.fragment.verificationHandler.onPairVerificationImg(this.fragment.detectionFrames, this.imagePath, this.fragment.sessionInfo);
            this.fragment.detectionFrames = null;
            this.fragment.verificationHandler = null;
        } catch (Exception e) {
            LogUtil.e(LivenessDetectionFragment.TAG, "无法调用结果处理回调函数: ", e);
        }

    }
}
