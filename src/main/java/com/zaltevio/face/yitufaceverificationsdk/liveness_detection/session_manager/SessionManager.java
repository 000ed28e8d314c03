package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.session_manager;

import com.zaltevio.face.yitufaceverificationsdk.datatype.LivenessResult;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifier;

/**
 * This class is used to return a series of facial action verifiers, and calculate the pass count of all the facial action
 * verifiers.
 */
public interface SessionManager {

    FacialActionVerifier getVerifier();

    FacialActionVerifier.VerifyState getActionResult();

    /**
     * May return null when no further action should be run, so callers must check before using the
     * result.
     */
    FacialActionVerifier nextVerifier();

    int getTotalCount();

    int getPassCount();

    int getFailCount();

    int getTimeoutCount();

    LivenessResult getLivenessResult();

    void reset();
}
