/*
 * Runs on the UI thread after CameraOpenRunnable fails to open or configure the camera. It
 * dismisses the activity's progress indicator and shows a long toast saying there is no default
 * camera, displayed through VdsAgent.showToast.
 */
package com.torderel.marketbox;

import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

class CameraNotFoundRunnable implements Runnable {

    final CameraOpenRunnable cameraTask;


    CameraNotFoundRunnable(CameraOpenRunnable cameraTask) {
        this.cameraTask = cameraTask;
    }

    @Override
    public void run() {
        cameraTask.activity.dismissProgress();
        Toast toast = Toast.makeText(cameraTask.activity, R.string.no_default_camera, Toast.LENGTH_LONG);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }
    }
}
