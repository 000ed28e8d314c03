package cn.udesk.saas.sdk.activity;

import android.os.Message;

import cn.udesk.saas.sdk.voice.AudioRecordState;

/**
 * Recorder callbacks are turned into messages on mUiHandler so the UI work runs on that handler's
 * looper.
 */
class UdeskIMFragment$13
  implements AudioRecordState
{
  final UdeskIMFragment this$0;

  UdeskIMFragment$13(UdeskIMFragment paramUdeskIMFragment)
  {
    this.this$0 = paramUdeskIMFragment;
  }

  @Override
  public void onRecordCancel()
  {
    this.this$0.mUiHandler.sendEmptyMessage(UdeskUiHandlerType.TYPE_RECORD_CANCEL);
  }

  /**
   * A save error posts nothing.
   */
  @Override
  public void onRecordSaveError()
  {
  }

  @Override
  public void onRecordSuccess(String paramString, int paramInt)
  {
    // Queued before TYPE_UPLOAD_RECORD, so the popup is dismissed before the upload starts.
    this.this$0.mUiHandler.sendEmptyMessage(UdeskUiHandlerType.TYPE_RECORD_SUCCESS);
    Message localMessage = this.this$0.mUiHandler.obtainMessage(UdeskUiHandlerType.TYPE_UPLOAD_RECORD);
    localMessage.obj = paramString;
    localMessage.arg1 = paramInt;
    this.this$0.mUiHandler.sendMessage(localMessage);
  }

  @Override
  public void onRecordTooShort()
  {
    this.this$0.mUiHandler.sendEmptyMessage(UdeskUiHandlerType.TYPE_RECORD_TOO_SHORT);
  }

  @Override
  public void onRecordingError()
  {
    this.this$0.mUiHandler.sendEmptyMessage(UdeskUiHandlerType.TYPE_RECORD_ERROR);
  }

  @Override
  public void updateRecordState(int paramInt)
  {
    // arg1 carries the record state to case TYPE_UPDATE_VOCIE_STATUS.
    Message localMessage = this.this$0.mUiHandler.obtainMessage(UdeskUiHandlerType.TYPE_UPDATE_VOCIE_STATUS);
    localMessage.arg1 = paramInt;
    this.this$0.mUiHandler.sendMessage(localMessage);
  }
}
