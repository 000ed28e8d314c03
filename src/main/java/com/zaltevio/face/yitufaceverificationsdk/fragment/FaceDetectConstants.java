/*
 * Defines the session result codes that SessionController reports, and maps each failure code to
 * the handler interface's constant through a switch.
 */
package com.zaltevio.face.yitufaceverificationsdk.fragment;

import com.zaltevio.face.yitufaceverificationsdk.handler.LivenessVerificationHandlerIf;

/**
 * Result codes of a verification session, as passed to onFacialVerificationFinish, and the
 * handler's failure code for each.
 */
public class FaceDetectConstants {
    /**
     * PASS is the only success code; SessionController replaces it with 3 or 6 when pair
     * verification does not succeed.
     */
    public static final int FACE_DETECTION_RESULT_PASS = 0;
    public static final int FACE_DETECTION_RESULT_PAIR_VERIFICATION_FAILED = 3;
    public static final int FACE_DETECTION_RESULT_TIME_OUT = 4;
    public static final int FACE_DETECTION_RESULT_NOT_ALIVE = 5;
    public static final int FACE_DETECTION_RESULT_NETWORK_ERROR = 6;
    public static final int FACE_DETECTION_RESULT_INTERRUPTED = 7;
    public static final int FACE_DETECTION_RESULT_INTERNAL_ERROR = 8;
    public static final int FACE_DETECTION_RESULT_SERVER_ERROR = 9;

    /**
     * PASS, INTERNAL_ERROR and any unlisted code fall to the default, so a pass also maps to
     * SDK_ERR.
     */
    static int toHandlerCode(int resultCode) {
        switch (resultCode) {
            case FACE_DETECTION_RESULT_PAIR_VERIFICATION_FAILED:
                return LivenessVerificationHandlerIf.PAIR_VERIFICATION_FAILED;
            case FACE_DETECTION_RESULT_TIME_OUT:
                return LivenessVerificationHandlerIf.TIME_OUT;
            case FACE_DETECTION_RESULT_NOT_ALIVE:
                return LivenessVerificationHandlerIf.NOT_ALIVE;
            case FACE_DETECTION_RESULT_NETWORK_ERROR:
                return LivenessVerificationHandlerIf.NETWORK_ERR;
            case FACE_DETECTION_RESULT_INTERRUPTED:
                return LivenessVerificationHandlerIf.INTERRUPTED;
            case FACE_DETECTION_RESULT_SERVER_ERROR:
                return LivenessVerificationHandlerIf.SERVER_ERROR;
            default:
                return LivenessVerificationHandlerIf.SDK_ERR;
        }
    }
}
