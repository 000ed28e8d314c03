package com.zaltevio.camerasdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zaltevio.camerasdk.CameraManager;

/**
 * Handles a captured frame, as bytes from the camera or as a bitmap; true when it was handled.
 */
public interface FrameCaptureEventListener {
    boolean handleImageCallback(byte[] data, CameraManager.CameraProxy camera, ImageView imageView, ImageView resultImageView);

    boolean handleImageCallback(Bitmap bitmap, ImageView imageView, ImageView resultImageView);
}
