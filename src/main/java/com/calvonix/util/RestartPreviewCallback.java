/*
 * Picture callback that restarts the owner's camera preview after a picture is taken and keeps the
 * owner's previewing flag in step.
 */
package com.calvonix.util;

import android.graphics.BitmapFactory;
import android.hardware.Camera;

class RestartPreviewCallback implements Camera.PictureCallback {

	final CameraHolder owner;

	RestartPreviewCallback(CameraHolder cameraholder) {
		owner = cameraholder;
	}

	public void onPictureTaken(byte[] pictureData, Camera camera) {

		if (pictureData != null) {
			BitmapFactory.decodeByteArray(
					pictureData,
					0,
					pictureData.length);


			// With data present, the preview is stopped before it is started again; with null data
			// it is only started. Both paths use owner.camera, so the owner must still hold a
			// camera.
			owner.camera.stopPreview();
			owner.previewing = false;
		}
		owner.camera.startPreview();
		owner.previewing = true;
	}
}
