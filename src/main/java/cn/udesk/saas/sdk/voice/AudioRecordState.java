/*
 * Listener a recorder notifies with the saved path and time, too-short, cancelled or failed
 * recordings, and amplitude levels.
 */
package cn.udesk.saas.sdk.voice;

public interface AudioRecordState {
	public void onRecordSuccess(String recordpath, int recordtime);
	
	public void onRecordTooShort();
	
	public void onRecordCancel();
	
	public void onRecordingError();
	
	public void onRecordSaveError();
	
	public void updateRecordState(int maxAmplitude);
}
