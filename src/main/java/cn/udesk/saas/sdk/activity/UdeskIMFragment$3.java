package cn.udesk.saas.sdk.activity;

import cn.udesk.saas.sdk.model.UDIMMessage;

/**
 * Tapping retry on a message asks for confirmation before resending.
 */
class UdeskIMFragment$3
  implements UDIMChatAdatper.OnRetryListener
{
  final UdeskIMFragment this$0;

  UdeskIMFragment$3(UdeskIMFragment paramUdeskIMFragment)
  {
    this.this$0 = paramUdeskIMFragment;
  }

  @Override
  public void onRetryMessage(UDIMMessage paramUDIMMessage)
  {
    this.this$0.confirmRetry(paramUDIMMessage);
  }
}
