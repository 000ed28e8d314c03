package cn.udesk.saas.sdk.activity;

import cn.udesk.saas.sdk.model.UDIMMessage;

class UdeskIMFragment$8
  implements Runnable
{
  final UdeskIMFragment this$0;
  final UDIMMessage val$message;

  UdeskIMFragment$8(UdeskIMFragment paramUdeskIMFragment, UDIMMessage paramUDIMMessage)
  {
    this.this$0 = paramUdeskIMFragment;
    this.val$message = paramUDIMMessage;
  }

  @Override
  public void run()
  {
    // The original image path is looked up from localPath before the upload.
    String str = this.this$0.getOriginalImgpath(this.val$message.localPath);
    this.this$0.upLoadImageFile(str, this.val$message);
  }
}
