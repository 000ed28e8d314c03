/*
 * Singleton that owns a camera, its preview flag and three picture and shutter callbacks, each
 * bound back to this holder.
 */
package com.calvonix.util;

import android.hardware.Camera;

public class CameraHolder {

	private static CameraHolder instance;
	Camera camera;
	boolean previewing = false;
	Camera.ShutterCallback shutterCallback = new EmptyShutterCallback(this);
	Camera.PictureCallback emptyPictureCallback = new EmptyPictureCallback(this), restartPreviewCallback = new RestartPreviewCallback(this);

	private CameraHolder() {}

	public static synchronized CameraHolder getInstance() {
		if (instance == null)
			instance = new CameraHolder();
		return instance;
	}

	/**
	 * Detaches the preview callback and stops the preview before releasing. Nulling camera
	 * afterwards makes repeated calls do nothing.
	 */
	public void release() {
		if(camera!=null){
			camera.setPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
			camera.release();
			camera = null;
		}
	}
}
