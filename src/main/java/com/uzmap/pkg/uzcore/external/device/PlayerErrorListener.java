/*
 * Releases the player on a playback error, then reports the error to the AudioCallback.
 */
package com.uzmap.pkg.uzcore.external.device;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
	
	final AudioController owner;
	
	PlayerErrorListener(AudioController owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		this.owner.stopPlayback();
		if (this.owner.listener != null) {
			this.owner.listener.onError();
		}
		// Returning true marks the error as handled, so the completion listener is not also
		// called.
		return true;
	}
}
