/*
 * Runs on the UI thread after a PhotoSaveTask has produced a bitmap. It stores the bitmap in the
 * current slot, shows it and closes the progress indicator, then restarts the preview if the
 * camera is still open.
 */
package com.torderel.marketbox;

class TakePhotoRegPreviewRunnable implements Runnable {
    final TakePhotoRegActivity.PhotoSaveTask previewTask;


    TakePhotoRegPreviewRunnable(TakePhotoRegActivity.PhotoSaveTask previewTask) {
        this.previewTask = previewTask;
    }

    @Override
    public void run() {
        previewTask.activity.setPhotoBitmap(previewTask.activity.currentIndex, previewTask.bitmap);
        previewTask.activity.showCapturedPhoto(previewTask.bitmap);
        previewTask.activity.dismissProgress();
        // pictureReady is set back to true only when a camera exists. With no camera, the screen
        // cannot take another picture.
        if (previewTask.activity.camera != null) {
            previewTask.activity.camera.startPreview();
            previewTask.activity.pictureReady = true;
        }
    }
}
