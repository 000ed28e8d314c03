package com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification;

/**
 * How many pair verifications (face against the ID photo) a check runs: 0 none, 1 or 3.
 */
public class FaceImageVerificationParameter {
    private final int pairVerificationNum;

    public FaceImageVerificationParameter(int pairVerificationNum) {
        this.pairVerificationNum = pairVerificationNum;
    }

    public int getPairVerificationNum() {
        return pairVerificationNum;
    }
}
