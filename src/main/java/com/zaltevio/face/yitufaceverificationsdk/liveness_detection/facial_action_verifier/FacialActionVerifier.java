/*
 * Contract for checking one facial action against a stream of frames, reporting progress through
 * VerifyState and a countdown.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import com.zaltevio.face.nativecode.facial_action.FacialActionNative;

public interface FacialActionVerifier {

    void verifyFrame(byte[] frameData, FacialActionNative facialActionNative, int frameNumber,
                     long timestamp);

    void saveFrame(byte[] frameData, FacialActionNative facialActionNative, int frameNumber,
                   long timestamp, String saveDir);

    int getActionType();

    enum VerifyState {
        /**
         * Codes 1000 to 1002 equal the backend statuses that FacialActionSessionVerifier maps to
         * PASS, FAIL and NOT_SURE. TIME_OUT (1003) is set by the verifier's timer, not by a
         * status.
         */
        START(0),
        PASS(1000),
        FAIL(1001),
        NOT_SURE(1002),
        TIME_OUT(1003);

        private int code;

        VerifyState(int code) {
            this.code = code;
        }
    }

    VerifyState getState();

    long getRemainingTime();

    void resetTimer();

    boolean isHeadPoseAction();

    boolean isExpressionAction();

    byte[] getFrameImage(int index, boolean mask);

    String getTag();
}
