package cn.udesk.saas.sdk.voice;

import cn.udesk.saas.sdk.model.UDIMMessage;

/**
 * Playback events for one message. RecordPlay reports a finished message through onPlayEnd.
 */
public interface RecordPlayCallback {
	
	public void onPlayStart(UDIMMessage UDIMMessage);
	
	public void onPlayPause(UDIMMessage UDIMMessage);
	
	public void onPlayEnd(UDIMMessage UDIMMessage);
	
	public void onPlayComplete(UDIMMessage UDIMMessage);
	
}
