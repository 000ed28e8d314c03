/*
 * Holds a minimum pass count and a maximum fail count, fixed at construction and readable only
 * through getters.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.liveness_detection;

public class LivenessDetectionParameter {
    private int mMinPass;
    private int mMaxFail;

    public LivenessDetectionParameter(int minPass, int maxFail) {
        this.mMinPass = 3;
        this.mMaxFail = 0;

        // These replace the 3 and 0 set above, so the stored values always equal the arguments,
        // with no range check.
        this.mMinPass = minPass;
        this.mMaxFail = maxFail;
    }

    public int getMinPass() {
        return mMinPass;
    }

    public int getMaxFail() {
        return mMaxFail;
    }
}
