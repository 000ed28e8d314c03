/*
 * Turns voice-recorder events into messages on the fragment's UI handler, so this class touches no
 * views itself; each event sends one UdeskUiHandlerType message except a save error, which sends
 * none.
 */
package cn.udesk.saas.sdk.activity;

import android.os.Message;

import cn.udesk.saas.sdk.voice.AudioRecordState;

class VoiceRecordCallback
  implements AudioRecordState
{
  final UdeskIMFragment fragment;

  VoiceRecordCallback(UdeskIMFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onRecordCancel()
  {
    this.fragment.mUiHandler.sendEmptyMessage(UdeskUiHandlerType.TYPE_RECORD_CANCEL);
  }

  @Override
  public void onRecordSaveError()
  {
  }

  @Override
  public void onRecordSuccess(String path, int seconds)
  {
    // Queued before TYPE_UPLOAD_RECORD, so the popup is dismissed before the upload starts.
    this.fragment.mUiHandler.sendEmptyMessage(UdeskUiHandlerType.TYPE_RECORD_SUCCESS);
    Message message = this.fragment.mUiHandler.obtainMessage(UdeskUiHandlerType.TYPE_UPLOAD_RECORD);
    // The file path rides in obj and the length in arg1, so a seven-second clip arrives with arg1
    // = 7.
    message.obj = path;
    message.arg1 = seconds;
    this.fragment.mUiHandler.sendMessage(message);
  }

  @Override
  public void onRecordTooShort()
  {
    this.fragment.mUiHandler.sendEmptyMessage(UdeskUiHandlerType.TYPE_RECORD_TOO_SHORT);
  }

  @Override
  public void onRecordingError()
  {
    this.fragment.mUiHandler.sendEmptyMessage(UdeskUiHandlerType.TYPE_RECORD_ERROR);
  }

  @Override
  public void updateRecordState(int maxAmplitude)
  {
    // arg1 carries the record state to case TYPE_UPDATE_VOCIE_STATUS.
    Message message = this.fragment.mUiHandler.obtainMessage(UdeskUiHandlerType.TYPE_UPDATE_VOCIE_STATUS);
    // obtainMessage takes a message from the pool rather than allocating one, which matters here
    // since amplitude updates arrive repeatedly while recording.
    message.arg1 = maxAmplitude;
    this.fragment.mUiHandler.sendMessage(message);
  }
}
