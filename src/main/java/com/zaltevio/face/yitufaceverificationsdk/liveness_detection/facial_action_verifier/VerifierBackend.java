/*
 * Engine behind FacialActionSessionVerifier. It is reset once and receives frames through
 * verifyFrame. Its VerifyResult status of 1000, 1001 or 1002 is read as pass, fail or undecided,
 * and from the actions it lists the session picks one and sends it back through setCurrentAction.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import com.zaltevio.face.nativecode.facial_action.FacialActionNative;

import java.util.List;

public interface VerifierBackend {

    void reset();

    void setCurrentAction(int action);

    void setPrompt(String prompt);

    void verifyFrame(byte[] rgb, FacialActionNative facialActionNative, int frameNumber, long timestamp);

    void saveFrame(byte[] rgb, FacialActionNative facialActionNative, int frameNumber, long timestamp, String outputDir);

    byte[] getFrameImage(int index, boolean cropped);

    List<Integer> getAllowedActions();

    void removeAction(int action);

    VerifyResult getResult();

    String getTag();
}
