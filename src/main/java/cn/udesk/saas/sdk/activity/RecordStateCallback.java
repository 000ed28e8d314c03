/*
 * Callbacks for recording state: ready to cancel, cancelled, continued and finished.
 */
package cn.udesk.saas.sdk.activity;

interface RecordStateCallback{

	/**准备取消录音**/
	void readyToCancelRecord();
	/**取消录音**/
	void doCancelRecord();
	/**取消录音或已完成后继续录音**/
	void readyToContinue();
	/**录音完成**/
	void endRecord();
}
