/*
 * Takes on the photo surface view's paint-cover callback under a photo-package name and adds no
 * members.
 */
package com.torderel.marketbox.photo;

import com.torderel.marketbox.ui.PhotoSurfaceView;

public interface PhotoSurfaceHandler extends PhotoSurfaceView.PaintCoverCallback {
}
