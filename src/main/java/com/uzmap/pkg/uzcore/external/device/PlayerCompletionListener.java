/*
 * Releases the finished player through its AudioController, then reports completion to the
 * controller's AudioCallback.
 */
package com.uzmap.pkg.uzcore.external.device;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final AudioController owner;
	
	PlayerCompletionListener(AudioController owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Releasing first clears the player field, so the callback can start another clip.
		this.owner.stopPlayback();
		if (this.owner.listener != null) {
			this.owner.listener.onComplete();
		}
	}
	
}
