package cn.udesk.saas.sdk.activity;

import cn.udesk.saas.sdk.view.UDPullGetMoreListView;

/**
 * Pull-to-refresh loads history with 1, while the first load uses 2.
 */
class HistoryRefreshListener
  implements UDPullGetMoreListView.OnRefreshListener
{
  final UdeskIMFragment fragment;

  HistoryRefreshListener(UdeskIMFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh()
  {
    this.fragment.loadHistoryRecords(1);
  }
}
