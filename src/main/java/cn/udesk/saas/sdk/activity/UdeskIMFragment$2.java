package cn.udesk.saas.sdk.activity;

import cn.udesk.saas.sdk.view.UDPullGetMoreListView;

/**
 * Pull-to-refresh loads history with 1, while the first load uses 2.
 */
class UdeskIMFragment$2
  implements UDPullGetMoreListView.OnRefreshListener
{
  final UdeskIMFragment this$0;

  UdeskIMFragment$2(UdeskIMFragment paramUdeskIMFragment)
  {
    this.this$0 = paramUdeskIMFragment;
  }

  @Override
  public void onRefresh()
  {
    this.this$0.loadHistoryRecords(1);
  }
}
