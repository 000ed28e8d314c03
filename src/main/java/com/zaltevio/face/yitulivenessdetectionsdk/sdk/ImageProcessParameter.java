/*
 * Validates and stores how images are processed: a flip flag, a crop width fraction, a vertical
 * offset fraction and a pre-rotation angle. The constructor throws IllegalArgumentException on an
 * out-of-range value, and there are no setters afterwards.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.sdk;

import com.zaltevio.face.utilities.utils.LogUtil;

public class ImageProcessParameter {
    private final static String TAG = "YituImageParameter";
    private boolean shouldFlip;
    private float cropWidthPercent;
    private float verticalOffsetPercent;
    private int preRotationDegree;

    public boolean isShouldFlip() {
        return this.shouldFlip;
    }

    public float getCropWidthPercent() {
        return this.cropWidthPercent;
    }

    public float getVerticalOffsetPercent() {
        return this.verticalOffsetPercent;
    }

    public int getPreRotationDegree() {
        return this.preRotationDegree;
    }

    public ImageProcessParameter(boolean flip, float cropWidthPercent, float verticalOffsetPercent, int preRotationDegree) throws IllegalArgumentException {

        // The accepted range is (0,1]: 0 is rejected and 1 is allowed.
        if (cropWidthPercent <= 0 || cropWidthPercent > 1) {
            throw new IllegalArgumentException("cropWidthPercent应当在[0,1)区间");
        }
        // Here both ends are inclusive, so the range is [0,1].
        if (verticalOffsetPercent < 0 || verticalOffsetPercent > 1) {
            throw new IllegalArgumentException("verticalOffsetPercent应当在(0,1]区间");
        }
        // Only right angles pass; for example, 45 or -90 throws.
        if (preRotationDegree != 0 && preRotationDegree != 90 && preRotationDegree != 180 && preRotationDegree != 270) {
            throw new IllegalArgumentException("preRotationDegree 应当是 0 90 180 270");
        }

        // only warn when the face box would extend past the image
        if (((1 - cropWidthPercent) / 2) < (verticalOffsetPercent / 2)) {
            LogUtil.w(TAG, "verticalOffsetPercent太大，人脸框超出图片范围");
        }

        this.shouldFlip = flip;
        this.cropWidthPercent = cropWidthPercent;
        this.verticalOffsetPercent = verticalOffsetPercent;
        this.preRotationDegree = preRotationDegree;
    }
}
