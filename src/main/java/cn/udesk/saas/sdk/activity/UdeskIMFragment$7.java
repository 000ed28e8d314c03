package cn.udesk.saas.sdk.activity;

import cn.udesk.saas.sdk.model.UDIMMessage;
import cn.udesk.saas.sdk.view.UdeskConfirmPopWindow;

/**
 * Retry confirmation: positive resends the captured message through startRetry, and negative does
 * nothing.
 */
class UdeskIMFragment$7
  implements UdeskConfirmPopWindow.OnPopConfirmClick
{
  final UdeskIMFragment this$0;
  final UDIMMessage val$message;

  UdeskIMFragment$7(UdeskIMFragment paramUdeskIMFragment, UDIMMessage paramUDIMMessage)
  {
    this.this$0 = paramUdeskIMFragment;
    this.val$message = paramUDIMMessage;
  }

  @Override
  public void onNegativeClick()
  {
  }

  @Override
  public void onPositiveClick()
  {
    this.this$0.startRetry(this.val$message);
  }
}
