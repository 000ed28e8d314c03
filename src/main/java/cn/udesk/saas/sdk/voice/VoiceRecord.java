/*
 * Recorder contract: initResource supplies the output path and AudioRecordState listener; the rest
 * drive, poll and release recording.
 */
package cn.udesk.saas.sdk.voice;

public interface VoiceRecord {
	public void initResource(String filePath,AudioRecordState vrState);
	
	public void startRecord();
	
	public void stopRecord()   ;
	
	public long getMaxAmplitude();
	
	public void cancelRecord();
	
	public void receycleResource();

}
