/*
 * Receives playback results: onComplete when a clip ends, onError on failure.
 */
package com.uzmap.pkg.uzcore.external.device;

public interface AudioCallback {
	public void onComplete();
	public void onError();
}
