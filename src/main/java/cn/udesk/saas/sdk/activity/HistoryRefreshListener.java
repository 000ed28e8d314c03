package cn.udesk.saas.sdk.activity;

import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.view.UDPullGetMoreListView;

/**
 * Pull-to-refresh loads history with PULLREFRESH_LOAD_DB, while the first load uses
 * INIT_UI_LOAD_DB.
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
    this.fragment.loadHistoryRecords(UdeskConstants.PULLREFRESH_LOAD_DB);
  }
}
