package cn.udesk.saas.sdk.activity;

import cn.udesk.saas.sdk.model.UDIMMessage;
import cn.udesk.saas.sdk.view.UdeskMultiMenuHorizontalWindow;

/**
 * Menu for one message: item 0 copies its text_url, and any other index does nothing.
 */
class UdeskIMFragment$10
  implements UdeskMultiMenuHorizontalWindow.OnPopMultiMenuClick
{
  final UdeskIMFragment this$0;
  final UDIMMessage val$message;

  UdeskIMFragment$10(UdeskIMFragment paramUdeskIMFragment, UDIMMessage paramUDIMMessage)
  {
    this.this$0 = paramUdeskIMFragment;
    this.val$message = paramUDIMMessage;
  }

  @Override
  public void onMultiClick(int paramInt)
  {
    if (paramInt == 0)
      this.this$0.doCopy(this.val$message.text_url);
  }
}
