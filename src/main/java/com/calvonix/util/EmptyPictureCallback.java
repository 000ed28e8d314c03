/*
 * Picture callback that ignores the picture data; it only keeps a reference to its CameraHolder.
 */
package com.calvonix.util;

import android.hardware.Camera;

class EmptyPictureCallback implements Camera.PictureCallback {

	final CameraHolder owner;

	EmptyPictureCallback(CameraHolder cameraholder) {
		owner = cameraholder;
	}

	public void onPictureTaken(byte[] pictureData, Camera camera) {
	}

}
