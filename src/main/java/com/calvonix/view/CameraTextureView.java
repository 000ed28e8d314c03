/*
 * TextureView that registers itself as its own surface listener and keeps the surface texture once
 * it becomes available. When that surface is destroyed, it releases the shared CameraHolder.
 */
package com.calvonix.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.calvonix.util.CameraHolder;

public class CameraTextureView extends TextureView implements TextureView.SurfaceTextureListener{
	
	SurfaceTexture surfaceTexture;
	Context context;
	public CameraTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setSurfaceTextureListener(this);
	}

	
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		surfaceTexture = surface;
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		CameraHolder.getInstance().release();
		// Returning true lets TextureView release the surface texture itself after this call.
		return true;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {
		
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {		
	}

	
}
