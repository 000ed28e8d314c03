/*
 * Runnable that uploads a voice message's file from its local path, passing the message along to
 * the fragment's upLoadVodieFile.
 */
package cn.udesk.saas.sdk.activity;

import cn.udesk.saas.sdk.model.UDIMMessage;

class VoiceUploadTask
  implements Runnable
{
  final UdeskIMFragment fragment;
  final UDIMMessage message;

  VoiceUploadTask(UdeskIMFragment fragment, UDIMMessage message)
  {
    this.fragment = fragment;
    this.message = message;
  }

  @Override
  public void run()
  {
    this.fragment.upLoadVodieFile(this.message.localPath, this.message);
  }
}
