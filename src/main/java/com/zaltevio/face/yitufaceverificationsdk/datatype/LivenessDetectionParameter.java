/*
 * Holds the checked settings for pairwise verification and liveness detection, along with camera
 * preview options. The constructor accepts only liveness mode 1 and a pair mode from 0 to 4, then
 * validates the pass and fail counts through setPassCounts. Preview flips, the back-camera choice,
 * aspect ratio and maximum preview width are plain stored values with defaults.
 * setImageProcessParameter writes straight to shared static settings instead of this object.
 */
package com.zaltevio.face.yitufaceverificationsdk.datatype;

import com.zaltevio.face.utilities.configs.ApplicationParameters;

public class LivenessDetectionParameter {
    private int pairVerificationMode = 1;
    private int livenessDetectionMode = 1;
    private int minPass = 3;
    private int maxFail = 1;
    private int maxPreviewWidth = 1280;
    private float aspectRatio = 1.3333334F;
    private boolean previewHorizontalFlip = false;
    private boolean  previewVerticalFlip = false;
    private boolean useBackCamera = false;

    /**
     * @param pairVerificationMode:   pair verification mode, range (0~4).
     * @param livenessDetectionMode:  0: no liveness detection; 1: do liveness detection.
     * @param minPass:         Only matters when livenessDetectionMode is not 0. Minimum number
     *                                of successful pairwise verifications. Range (2~4), default 3.
     * @param maxFail:         Only matters when livenessDetectionMode is not 0. Maximum number
     *                                of failed pairwise verifications. Range (0~3), default 1.
     * @throws IllegalArgumentException on invalid values
     */
    public LivenessDetectionParameter(int pairVerificationMode, int livenessDetectionMode,
                                      int minPass, int maxFail) throws IllegalArgumentException {
        // Mode 0 and every value other than 1 both throw, each with its own message, so only 1
        // gets past this check.
        if (livenessDetectionMode != 1) {
            if (livenessDetectionMode == 0) {
                throw new IllegalArgumentException("Do not support turnning off livenessDetection yet");
            } else {
                throw new IllegalArgumentException("Invalid livenessDetectionMode value");
            }
        }

        // The setPairVerificationMode and setLivenessDetectionMode setters below skip these
        // checks, so later calls can store any value.
        if (pairVerificationMode < 0 || pairVerificationMode > 4)
            throw new IllegalArgumentException(
                    "Invalid pair verification mode parameter: " + pairVerificationMode);

        this.pairVerificationMode = pairVerificationMode;
        this.livenessDetectionMode = livenessDetectionMode;

        if (this.livenessDetectionMode != 0) {
            setPassCounts(minPass, maxFail);
        }
    }

    public int getPairVerificationMode() {
        return pairVerificationMode;
    }

    public void setPairVerificationMode(int pairVerificationMode) {
        this.pairVerificationMode = pairVerificationMode;
    }

    public int getLivenessDetectionMode() {
        return livenessDetectionMode;
    }

    public void setLivenessDetectionMode(int livenessDetectionMode) {
        this.livenessDetectionMode = livenessDetectionMode;
    }

    public int getMinPass() {
        return minPass;
    }

    /**
     * Accepts only 2 to 4: values outside 1 to 4 get the range message, and 1 gets the separate
     * unsupported message; the sum with maxFail is not checked here.
     */
    public void setMinPass(int minPass) throws IllegalArgumentException {
        if (minPass > 4 || minPass < 1) {
            throw new IllegalArgumentException("invalid minPass value: " + minPass);
        }
        if (minPass < 2) {
            throw new IllegalArgumentException("donot support minPass less than 2 now");
        }

        this.minPass = minPass;
    }

    public int getMaxFail() {
        return maxFail;
    }

    /**
     * Accepts 0 to 3 and, like setMinPass, ignores the other count, so the sum limit holds only
     * through setPassCounts.
     */
    public void setMaxFail(int maxFail) throws IllegalArgumentException {
        if (maxFail > 3 || maxFail < 0) {
            throw new IllegalArgumentException("invalid maxFail value: " + maxFail);
        }

        this.maxFail = maxFail;
    }

    private void setPassCounts(int minPass, int maxFail) throws IllegalArgumentException {
        // The sum is checked before either range: minPass 3 with maxFail 2 fails here at 5, while
        // minPass 1 with maxFail 0 passes this and then fails in setMinPass.
        if (minPass + maxFail > 4) {
            throw new IllegalArgumentException("minPass + maxFail > 4");
        }
        // minPass is stored before maxFail is checked, so a bad maxFail throws after minPass has
        // already changed.
        this.setMinPass(minPass);
        this.setMaxFail(maxFail);
    }

    /**
     * Sets the global face image crop, rotation and flip parameters.
     *
     * @param cropWidth          face image crop width
     * @param cropHeight         face image crop height
     * @param cropWidthPercent   face crop width percent
     * @param verticalTopPercent face vertical top percent
     * @param preRotationDegree  rotation applied before processing
     * @param is_front_camera    whether the face image should be flipped
     */
    public void setImageProcessParameter(int cropWidth, int cropHeight,
                                         float cropWidthPercent, float verticalTopPercent,
                                         int preRotationDegree, boolean is_front_camera) {
        // These assignments change static fields of ApplicationParameters, so they affect every
        // reader of those settings and are not kept on this instance.
        ApplicationParameters.FACE_IMAGE_CROP_WIDTH = cropWidth;
        ApplicationParameters.FACE_IMAGE_CROP_HEIGHT = cropHeight;
        ApplicationParameters.FACE_CROP_WIDTH_PERCENT = cropWidthPercent;
        ApplicationParameters.FACE_VERTICAL_TOP_PERCENT = verticalTopPercent;
        ApplicationParameters.PRE_ROTATION_DEGREE = preRotationDegree;
        ApplicationParameters.FACE_IMAGE_SHOULD_FLIP = is_front_camera;
    }

    /**
     * Both flags are stored as given and only read back through the two getters below.
     */
    public void setCameraPreviewFlip(boolean previewHorizontalFlip, boolean previewVerticalFlip) {
        this.previewHorizontalFlip = previewHorizontalFlip;
        this.previewVerticalFlip = previewVerticalFlip;
    }

    public boolean isPreviewHorizontalFlip() {
        return previewHorizontalFlip;
    }

    public boolean isPreviewVerticalFlip() {
        return previewVerticalFlip;
    }

    public void setUseBackCamera(boolean useBackCamera) {
        this.useBackCamera = useBackCamera;
    }

    public boolean useBackCamera() {
        return useBackCamera;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setMaxPreviewWidth(int maxPreviewWidth) { this.maxPreviewWidth = maxPreviewWidth; }

    public int getMaxPreviewWidth() { return this.maxPreviewWidth; }
}
