/*
 * Callback contract for a liveness verification: success with a score, failure with one of the
 * constants below, and the frames gathered for pair verification.
 */
package com.zaltevio.face.yitufaceverificationsdk.handler;

import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;

import java.util.List;

public interface LivenessVerificationHandlerIf {

    /**
     * Error codes are distinct powers of two from 1 to 256.
     */
    int USER_NOT_REGISTERED = 1;

    int NO_FACE_DETECTED = 2;

    int PAIR_VERIFICATION_FAILED = 4;

    int TIME_OUT = 8;

    int NOT_ALIVE = 16;

    int INTERRUPTED = 32;

    int NETWORK_ERR = 64;

    int SDK_ERR = 128;

    int SERVER_ERROR = 256;

    void onVerificationSuccess(float score, String explanation);

    void onVerificationFail(int errorCode, float score, String explanation);

    void onPairVerificationImg(List<DetectionFrame> frames, String sessionId, String sessionInfo);
}
