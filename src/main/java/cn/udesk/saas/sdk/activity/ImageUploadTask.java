/*
 * Runnable that uploads an image message, sending the path getOriginalImgpath derives from the
 * message's local path rather than that path itself.
 */
package cn.udesk.saas.sdk.activity;

import cn.udesk.saas.sdk.model.UDIMMessage;

class ImageUploadTask
  implements Runnable
{
  final UdeskIMFragment fragment;
  final UDIMMessage message;

  ImageUploadTask(UdeskIMFragment fragment, UDIMMessage message)
  {
    this.fragment = fragment;
    this.message = message;
  }

  @Override
  public void run()
  {
    this.fragment.upLoadImageFile(this.fragment.getOriginalImgpath(this.message.localPath), this.message);
  }
}
