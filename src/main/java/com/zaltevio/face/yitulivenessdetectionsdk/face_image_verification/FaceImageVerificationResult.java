package com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification;

/**
 * A session's outcome: result 0 passed, 1 failed, and the similarity the server gave.
 */
public class FaceImageVerificationResult {
    public int result;
    public double similarity;
}
