/*
 * Exposes a VerifierBackend together with a setter for the current action.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

public interface BackendProvider {

    VerifierBackend getBackend();

    void setCurrentAction(int action);
}
