/*
 * Keeps one lazily created shared instance whose methods each change a Camera.Parameters object in
 * place. None of them sends the parameters to the camera, so the changes take effect only once the
 * caller passes the object back with Camera.setParameters.
 */
package com.calvonix.app.zxing.config;

import android.hardware.Camera;

import java.util.List;

/**
 * Preview, focus and exposure settings of the scanning camera, each applied only where the
 * camera supports it.
 */
public class CameraConfigurator {
    private static CameraConfigurator instance;

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized CameraConfigurator getInstance() {
        if (instance == null) {
            instance = new CameraConfigurator();
        }
        return instance;
    }

    public void applyPreviewSettings(Camera.Parameters parameters) {
        List<Integer> formats = parameters.getSupportedPreviewFormats();
        // When the camera lists no formats or does not list NV21, the preview format is left as it
        // was.
        if (formats != null && formats.contains(android.graphics.ImageFormat.NV21)) {
            parameters.setPreviewFormat(android.graphics.ImageFormat.NV21);
        }
    }

    public void applyFocusSettings(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFocusModes();
        // When auto focus is not listed, the camera keeps its current focus mode.
        if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }

    public void applyExposureSettings(Camera.Parameters parameters) {
        // Zero is applied only when min <= 0 <= max. A camera without exposure compensation
        // reports 0 for both bounds, so the call still runs for it and sets the only value it has.
        if (parameters.getMinExposureCompensation() <= 0 && parameters.getMaxExposureCompensation() >= 0) {
            parameters.setExposureCompensation(0);
        }
    }
}
