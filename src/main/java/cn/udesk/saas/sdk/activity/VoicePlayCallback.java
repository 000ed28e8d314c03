/*
 * Follows voice playback for the chat fragment: a start marks the message as playing, while
 * completion, end and pause each clear that mark and call recycleVoiceRes.
 */
package cn.udesk.saas.sdk.activity;

import cn.udesk.saas.sdk.model.UDIMMessage;
import cn.udesk.saas.sdk.voice.RecordPlayCallback;

class VoicePlayCallback
  implements RecordPlayCallback
{
  final UdeskIMFragment fragment;

  VoicePlayCallback(UdeskIMFragment fragment)
  {
    this.fragment = fragment;
  }

  /**
   * The three stopping callbacks act alike, so however playback stops, the row returns to its idle
   * state.
   */
  @Override
  public void onPlayComplete(UDIMMessage message)
  {
    UdeskIMFragment.startOrStopPlayState(message, false);
    this.fragment.recycleVoiceRes();
  }

  @Override
  public void onPlayEnd(UDIMMessage message)
  {
    UdeskIMFragment.startOrStopPlayState(message, false);
    this.fragment.recycleVoiceRes();
  }

  @Override
  public void onPlayPause(UDIMMessage message)
  {
    UdeskIMFragment.startOrStopPlayState(message, false);
    this.fragment.recycleVoiceRes();
  }

  @Override
  public void onPlayStart(UDIMMessage message)
  {
    UdeskIMFragment.startOrStopPlayState(message, true);
  }
}
