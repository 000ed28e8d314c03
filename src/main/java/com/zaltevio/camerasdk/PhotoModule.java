package com.zaltevio.camerasdk;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zaltevio.camerasdk.utils.CameraUtil;

import java.io.IOException;

/**
 * The camera behind the face SDK's screens: opens the camera that the host activity's intent names
 * ("android.intent.extras.CAMERA_FACING", written by the fragment), shows its preview in the given
 * view and hands each preview frame to the frame listener.
 */
@SuppressWarnings("deprecation")
public class PhotoModule implements SurfaceHolder.Callback {
    private Activity activity;
    private SurfaceHolder holder;
    private Camera camera;
    private Camera.PreviewCallback frameListener;
    private CameraManager.CameraPictureCallback pictureCallback;
    private boolean paused = true;

    public void init(Activity activity, View previewView) {
        this.activity = activity;
        CameraUtil.sContext = activity;
        if (previewView instanceof SurfaceView) {
            holder = ((SurfaceView) previewView).getHolder();
            holder.addCallback(this);
        }
    }

    /** Plane mode is the flat document capture; this module takes the same pictures in both. */
    public void setPlaneMode(boolean planeMode, boolean unused) {
    }

    public void setFrameListener(Camera.PreviewCallback listener) {
        this.frameListener = listener;
        synchronized (this) {
            if (camera != null) {
                camera.setPreviewCallback(listener);
            }
        }
    }

    /** Where the pictures that captureWithCallBack takes go. */
    public void setShutterRawDataCallback(CameraManager.CameraPictureCallback callback) {
        this.pictureCallback = callback;
    }

    public void onStart() {
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
        closeCamera();
    }

    public void onStop() {
        closeCamera();
    }

    public void onDestory() {
        closeCamera();
        activity = null;
        pictureCallback = null;
        frameListener = null;
    }

    /** The preview's width (x) and height (y), or 0 x 0 while the camera is closed. */
    public synchronized Point getPreviewSize() {
        if (camera == null) {
            return new Point();
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        return new Point(size.width, size.height);
    }

    public synchronized void autoFocus() {
        if (camera != null) {
            camera.autoFocus(null);
        }
    }

    public void captureWithCallBack() {
        captureWithCallBack(false);
    }

    /** Takes a picture (after focusing when asked) and hands its JPEG bytes to the picture callback. */
    public synchronized void captureWithCallBack(boolean focusFirst) {
        if (camera == null) {
            return;
        }
        final Camera.PictureCallback jpeg = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera taken) {
                taken.startPreview();
                if (pictureCallback != null) {
                    pictureCallback.onPictureTaken(data, new CameraManager.CameraProxy(taken));
                }
            }
        };
        if (focusFirst) {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera focused) {
                    focused.takePicture(null, null, jpeg);
                }
            });
        } else {
            camera.takePicture(null, null, jpeg);
        }
    }

    /** Opens the camera and starts its preview; frames then go to the frame listener. */
    public synchronized void openCameraAndStartPreviewPictureMode() throws InterruptedException {
        if (paused || camera != null || activity == null) {
            return;
        }
        int cameraId = activity.getIntent().getIntExtra("android.intent.extras.CAMERA_FACING", 0);
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            throw new InterruptedException("cannot open camera " + cameraId + ": " + e.getMessage());
        }
        try {
            if (holder != null && holder.getSurface() != null && holder.getSurface().isValid()) {
                camera.setPreviewDisplay(holder);
            }
        } catch (IOException e) {
            // the preview shows once the surface exists
        }
        camera.setPreviewCallback(frameListener);
        camera.startPreview();
    }

    private synchronized void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public synchronized void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                // no preview picture; frames still arrive
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
