package cn.udesk.saas.sdk.activity;

import cn.udesk.saas.sdk.model.UDIMMessage;

/**
 * Uploads the message's localPath as it stands, without the path lookup used for images.
 */
class UdeskIMFragment$9
  implements Runnable
{
  final UdeskIMFragment this$0;
  final UDIMMessage val$message;

  UdeskIMFragment$9(UdeskIMFragment paramUdeskIMFragment, UDIMMessage paramUDIMMessage)
  {
    this.this$0 = paramUdeskIMFragment;
    this.val$message = paramUDIMMessage;
  }

  @Override
  public void run()
  {
    String str = this.val$message.localPath;
    this.this$0.upLoadVodieFile(str, this.val$message);
  }
}
