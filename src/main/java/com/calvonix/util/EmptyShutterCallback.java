package com.calvonix.util;

import android.hardware.Camera;

/**
 * Shutter callback that does nothing on shutter, keeping only its owning CameraHolder.
 */
class EmptyShutterCallback implements Camera.ShutterCallback {

	final CameraHolder owner;

	EmptyShutterCallback(CameraHolder cameraholder) {
		owner = cameraholder;
	}

	public void onShutter() {
	}
}
