/*
 * Redraws the chat list when run; does nothing while the fragment has no adapter yet.
 */
package cn.udesk.saas.sdk.activity;

class ChatListRefreshTask
  implements Runnable
{
  final UdeskIMFragment fragment;

  ChatListRefreshTask(UdeskIMFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    if (this.fragment.mChatAdapter != null)
      this.fragment.mChatAdapter.notifyDataSetChanged();
  }
}
