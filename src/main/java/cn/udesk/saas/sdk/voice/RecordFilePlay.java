/*
 * Playback contract for message audio: click plays or toggles, recycleRes frees resources, and
 * getters return the current path and message.
 */
package cn.udesk.saas.sdk.voice;

import cn.udesk.saas.sdk.model.UDIMMessage;

public interface RecordFilePlay {
	public void click(UDIMMessage message,RecordPlayCallback recordPlayCallback);
	
	public void toggle();
	
	public void recycleRes();
	
	//返回路径
	public String getMediaPath();
	
	public UDIMMessage getPlayAduioMessage();
	
	public void recycleCallback();

}
