/*
 * Stops and releases the recorder on a recording error; no AudioCallback is notified.
 */
package com.uzmap.pkg.uzcore.external.device;

import android.media.MediaRecorder;

class RecorderErrorListener implements MediaRecorder.OnErrorListener {
	
	final AudioController owner;
	
	RecorderErrorListener(AudioController owner) {
		this.owner = owner;
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		owner.stopRecording();
	}
}
