package cn.udesk.saas.sdk.activity;

import cn.udesk.saas.sdk.xmpp.UDXmpp;

class UdeskIMFragment$NoUiHandler$1
  implements Runnable
{
  final UdeskIMFragment.NoUiHandler this$1;

  UdeskIMFragment$NoUiHandler$1(UdeskIMFragment.NoUiHandler paramNoUiHandler)
  {
    this.this$1 = paramNoUiHandler;
  }

  @Override
  public void run()
  {
    // The UDXmpp is created only once, bound to mUiHandler, then started.
    if (this.this$1.this$0.xmppThread == null)
      this.this$1.this$0.xmppThread = new UDXmpp(this.this$1.this$0.mUiHandler);
    this.this$1.this$0.xmppThread.start();
  }
}
