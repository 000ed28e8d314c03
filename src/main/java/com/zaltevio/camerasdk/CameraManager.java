package com.zaltevio.camerasdk;

import android.hardware.Camera;

/**
 * The camera module's types for taking pictures: the callback that gets a picture's bytes, and the
 * handle of the camera that took it.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    public interface CameraPictureCallback {
        void onPictureTaken(byte[] data, CameraProxy camera);
    }

    public static class CameraProxy {
        private final Camera camera;

        public CameraProxy(Camera camera) {
            this.camera = camera;
        }

        public Camera getCamera() {
            return camera;
        }
    }
}
