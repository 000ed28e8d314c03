/*
 * Status holder whose no-argument constructor defaults to 1002, which FacialActionSessionVerifier
 * treats as undecided.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

public class VerifyResult {

    public int status;

    public VerifyResult() {
        this.status = 1002;
    }

    public VerifyResult(int status) {
        this.status = status;
    }
}
