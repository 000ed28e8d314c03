/*
 * Posted to the UI thread by CameraOpenRunnable once the camera preview has started. It hides the
 * activity's mVpPreview view and calls setPreviewState(false).
 */
package com.torderel.marketbox;

import android.view.View;

class CameraPreviewShowRunnable implements Runnable {
    final CameraOpenRunnable cameraTask;


    CameraPreviewShowRunnable(CameraOpenRunnable cameraTask) {
        this.cameraTask = cameraTask;
    }

    @Override
    public void run() {
        cameraTask.activity.mVpPreview.setVisibility(View.INVISIBLE);
        cameraTask.activity.setPreviewState(false);
    }
}
