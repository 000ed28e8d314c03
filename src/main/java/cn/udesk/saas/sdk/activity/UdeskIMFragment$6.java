package cn.udesk.saas.sdk.activity;

import cn.udesk.saas.sdk.model.UDIMMessage;
import cn.udesk.saas.sdk.voice.RecordPlayCallback;

/**
 * Complete, end and pause all clear the playing mark and release voice resources; start only sets
 * the mark and releases nothing.
 */
class UdeskIMFragment$6
  implements RecordPlayCallback
{
  final UdeskIMFragment this$0;

  UdeskIMFragment$6(UdeskIMFragment paramUdeskIMFragment)
  {
    this.this$0 = paramUdeskIMFragment;
  }

  @Override
  public void onPlayComplete(UDIMMessage paramUDIMMessage)
  {
    UdeskIMFragment.startOrStopPlayState(paramUDIMMessage, false);
    this.this$0.recycleVoiceRes();
  }

  @Override
  public void onPlayEnd(UDIMMessage paramUDIMMessage)
  {
    UdeskIMFragment.startOrStopPlayState(paramUDIMMessage, false);
    this.this$0.recycleVoiceRes();
  }

  @Override
  public void onPlayPause(UDIMMessage paramUDIMMessage)
  {
    UdeskIMFragment.startOrStopPlayState(paramUDIMMessage, false);
    this.this$0.recycleVoiceRes();
  }

  @Override
  public void onPlayStart(UDIMMessage paramUDIMMessage)
  {
    UdeskIMFragment.startOrStopPlayState(paramUDIMMessage, true);
  }
}
