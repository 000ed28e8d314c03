package cn.udesk.saas.sdk.activity;

import android.text.TextUtils;

import cn.udesk.saas.sdk.util.CommonUtils;

class UdeskIMFragment$ConnectivtyChangedReceiver$1
  implements Runnable
{
  final UdeskIMFragment.ConnectivtyChangedReceiver this$1;

  UdeskIMFragment$ConnectivtyChangedReceiver$1(UdeskIMFragment.ConnectivtyChangedReceiver paramConnectivtyChangedReceiver)
  {
    this.this$1 = paramConnectivtyChangedReceiver;
  }

  @Override
  public void run()
  {
    // After a connectivity change, a customer id is requested only when no user id is stored yet.
    if (TextUtils.isEmpty(CommonUtils.ViewAndUserHelper.getUserId(this.this$1.this$0.getActivity())))
      this.this$1.this$0.tryCustomerId();
  }
}
