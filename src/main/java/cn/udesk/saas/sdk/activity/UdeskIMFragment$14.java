package cn.udesk.saas.sdk.activity;

/**
 * Refreshes the chat list; nothing happens when the adapter is null.
 */
class UdeskIMFragment$14
  implements Runnable
{
  final UdeskIMFragment this$0;

  UdeskIMFragment$14(UdeskIMFragment paramUdeskIMFragment)
  {
    this.this$0 = paramUdeskIMFragment;
  }

  @Override
  public void run()
  {
    if (this.this$0.mChatAdapter != null)
      this.this$0.mChatAdapter.notifyDataSetChanged();
  }
}
