/*
 * Opens the default camera for the TakePhotoRegActivity that owns it and writes the camera and its
 * parameters straight into that activity's fields. It picks a focus mode, then sets the preview
 * size, picture size, rotation and JPEG quality, attaches the preview to the given surface holder
 * and starts it. UI changes are posted back with runOnUiThread: CameraNotFoundRunnable when
 * opening fails, or CameraPreviewShowRunnable once the preview is running outside review mode.
 */
package com.torderel.marketbox;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

class CameraOpenRunnable implements Runnable {
    final TakePhotoRegActivity activity;

    final SurfaceHolder holder;


    CameraOpenRunnable(TakePhotoRegActivity activity, SurfaceHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            activity.camera = Camera.open();
            activity.cameraParameters = activity.camera.getParameters();
            // 自动聚焦
            List<String> focusModes = activity.cameraParameters.getSupportedFocusModes();
            // Auto focus is preferred and macro is the fallback. If neither is listed, the
            // camera's default focus mode is left unchanged.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                activity.cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                activity.cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
            }
        } catch (Exception e) {
            // Any failure while opening the camera or reading its parameters ends the run here.
            // That includes a null focus-mode list, because contains() on null throws. As a
            // result, nothing below runs with a null camera.
            e.printStackTrace();
            //相机打开失败时提示
            activity.runOnUiThread(new CameraNotFoundRunnable(this));
            return;
        }

        List<Camera.Size> previewSizes = activity.cameraParameters.getSupportedPreviewSizes();
        if (previewSizes != null && previewSizes.size() > 0) {
            // Screen height is passed where a width would go and screen width where a height would
            // go. The fallback below uses the same swap.
            Camera.Size bestSize = activity.chooseBestSize(previewSizes, activity.screenHeight, activity.screenWidth);
            activity.cameraParameters.setPreviewSize(bestSize.width, bestSize.height);
        } else {
            activity.cameraParameters.setPreviewSize(activity.screenHeight, activity.screenWidth);
        }

        activity.configurePictureSize(activity.cameraParameters);
        // A rotation of 90 degrees is applied to captured pictures, and JPEG quality is set to 80
        // on the 1–100 scale.
        activity.cameraParameters.setRotation(90);
        activity.cameraParameters.setJpegQuality(80);
        try {
            // A rejected parameter set is only logged. Preview setup still goes ahead with
            // whatever settings the camera already holds.
            activity.camera.setParameters(activity.cameraParameters);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e, "");
        }

        try {
            activity.camera.setPreviewDisplay(holder);
            //配置相机预览
            activity.configurePreview(activity.camera);
            activity.camera.startPreview();
            activity.triggerAutoFocus();
        } catch (IOException e) {
            e.printStackTrace();
            // If attaching or starting the preview fails, the run returns before pictureReady is
            // set, so the screen cannot take a picture.
            return;
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e, "");
            return;
        }
        // pictureReady is set only after the preview has started.
        activity.pictureReady = true;
        // In review mode the preview-showing step is skipped, but pictureReady is still set above.
        if (!activity.reviewMode) {
            activity.runOnUiThread(new CameraPreviewShowRunnable(this));
        }
    }
}
