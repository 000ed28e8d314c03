/*
 * Singleton that configures and starts the camera preview on a given surface. startPreview works
 * as a toggle: a call while previewing stops the preview and returns. Otherwise it reads the
 * camera parameters, applies CameraConfigurator's settings and sizes chosen by CameraSizeSelector,
 * writes them back, then attaches the surface and starts the preview. Nothing in this class
 * assigns camera, so it must be set from outside before a preview can start.
 */
package com.calvonix.app.zxing.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.calvonix.app.zxing.config.CameraConfigurator;
import com.calvonix.log.CameraSizeSelector;

import java.io.IOException;
import java.util.List;

public class CameraController {
    private static CameraController instance;
    public Camera camera;
    private Camera.Parameters parameters;
    public boolean previewing = false;

    private CameraController() {
    }

    public static synchronized CameraController getInstance() {
        if (instance == null)
            instance = new CameraController();
        return instance;
    }

    /**
     * When camera is null the call does nothing. Parameters are only changed on the local copy
     * until setParameters below.
     */
    public void startPreview(SurfaceHolder holder, float ratio) {
        if (previewing) {
            camera.stopPreview();
            previewing = false;
            return;
        } else if (camera == null)
            return;

        parameters = camera.getParameters();
        List<int[]> fpsRanges = parameters.getSupportedPreviewFpsRange();
        for (int i = 0; i < fpsRanges.size(); i++) {
            int[] fps = fpsRanges.get(i);
            for (int j = 0; j < fps.length; j++) {
            }
        }
        parameters.setPictureFormat(ImageFormat.JPEG);
        CameraConfigurator.getInstance().applyPreviewSettings(parameters);
        CameraConfigurator.getInstance().applyFocusSettings(parameters);
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        // Target width 600: the selector returns the first near-4:3 size wider than 600, or the
        // widest size if none is.
        Camera.Size pictureSize = CameraSizeSelector.getInstance().selectPictureSize(pictureSizes,
                600);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);

        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();

        Camera.Size previewSize = CameraSizeSelector.getInstance().selectPreviewSize(
                sizes, 600);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        // Rotates the displayed preview by 90 degrees; the size settings above are not affected.
        camera.setDisplayOrientation(90);
        CameraConfigurator.getInstance().applyExposureSettings(parameters);

        // Runs after applyFocusSettings, so when this mode is supported it replaces whatever focus
        // mode the configurator set.
        if (parameters.getSupportedFocusModes().contains("continuous-video")) {
            parameters.setFocusMode("continuous-video");
        }

        camera.setParameters(parameters);
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Set only after startPreview succeeds; if setPreviewDisplay throws, previewing stays
            // false.
            previewing = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Re-reads the parameters after the preview starts, so the field holds the values the
        // camera accepted.
        parameters = camera.getParameters();
    }

    public Camera getCamera() {
        return camera;
    }
}
