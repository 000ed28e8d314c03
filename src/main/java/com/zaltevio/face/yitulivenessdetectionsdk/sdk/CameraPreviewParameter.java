/*
 * Mutable holder for camera preview options, read back through getters: horizontal and vertical
 * flips, aspect ratio, maximum width and the back-camera choice. The defaults are no flips, 4:3
 * (about 1.333), a maximum width of 1280, and the back camera off.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.sdk;

public class CameraPreviewParameter {

    private boolean mHorizontalFlip = false;
    private boolean mVerticalFlip = false;
    private float mAspectRatio = 4f / 3f;
    private int mMaxWidth = 1280;

    public void setUseBackCamera(boolean useBackCamera) {
        isUseBackCamera = useBackCamera;
    }

    private boolean isUseBackCamera = false;

    public void setPreviewFlip(boolean horizontalFlip, boolean vertialFlip){
        mHorizontalFlip = horizontalFlip;
        mVerticalFlip = vertialFlip;
    }

    /**
     * There is no validation; any float, including zero or a negative value, is stored.
     */
    public void setPreviewAspectRatio(float aspecRatio){
        mAspectRatio = aspecRatio;
    }

    /**
     * This is also unchecked, and the 1280 default applies until it is called.
     */
    public void setMaxCameraPreviewWidth(int maxWidth){
        mMaxWidth = maxWidth;
    }

    public boolean isPreviewHorizontalFlip(){
        return mHorizontalFlip;
    }

    public boolean isPreviewVerticalFlip(){
        return mVerticalFlip;
    }

    public int getMaxPreviewWidth(){
        return mMaxWidth;
    }

    public float getPreviewAspectRatio() {
        return mAspectRatio;
    }

    public boolean isUseBackCamera() {
        return isUseBackCamera;
    }
}
