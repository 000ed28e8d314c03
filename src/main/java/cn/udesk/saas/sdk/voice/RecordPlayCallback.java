/*
 * Listener notified as playback of a message starts, pauses, ends or completes, receiving that
 * message.
 */
package cn.udesk.saas.sdk.voice;

import cn.udesk.saas.sdk.model.UDIMMessage;

public interface RecordPlayCallback {
	
	public void onPlayStart(UDIMMessage message);
	
	public void onPlayPause(UDIMMessage message);
	
	public void onPlayEnd(UDIMMessage message);
	
	public void onPlayComplete(UDIMMessage message);
	
}
