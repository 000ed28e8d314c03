/*
 * Result codes and callbacks for one image registration. RegisterListenerAdapter reports the image
 * first, then either one failure or one success.
 */
package com.zaltevio.face.databaseimagesdk.fanpaizhao;

public interface UserImageRegistrationHandlerIf {
    public static final int IMAGE_QUALITY_VALIDATE_FAIL=1;
    public static final int NETWORK_ERROR=2;

    public void onImageTaken(byte[] imageBytes);

    public void onImageUploadFail(int resultCode, String message);

    public void onImageUploadSuccess();
}
