/*
 * Run for the connectivity receiver: when no user id is stored for the fragment's activity, calls
 * the fragment's tryCustomerId; with an id stored it does nothing.
 */
package cn.udesk.saas.sdk.activity;

import android.text.TextUtils;

import cn.udesk.saas.sdk.util.CommonUtils;

class CustomerIdCheckTask
  implements Runnable
{
  final UdeskIMFragment.ConnectivtyChangedReceiver receiver;

  CustomerIdCheckTask(UdeskIMFragment.ConnectivtyChangedReceiver receiver)
  {
    this.receiver = receiver;
  }

  @Override
  public void run()
  {
    if (TextUtils.isEmpty(CommonUtils.ViewAndUserHelper.getUserId(this.receiver.fragment.getActivity())))
      this.receiver.fragment.tryCustomerId();
  }
}
